/*
 * Binds the run info header row to four typed text views under a ConstraintLayout root. inflate
 * builds the tree from R.layout.row_run_info_header and passes the root to bind. bind requires
 * each of the four children, checked in order, before it calls the constructor. A missing one
 * raises a NullPointerException naming its resource.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowRunInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderBalance;

  @NonNull
  public final TextView tvHeaderSold;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHeaderTotal;

  public RowRunInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderBalance, @NonNull TextView tvHeaderSold,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvHeaderTotal) {
    this.rootView = rootView;
    this.tvHeaderBalance = tvHeaderBalance;
    this.tvHeaderSold = tvHeaderSold;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHeaderTotal = tvHeaderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRunInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRunInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false; addView attaches the
    // row and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_run_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRunInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the id that failed.
    missingId: {
      id = R.id.tvHeaderBalance;
      TextView tvHeaderBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderBalance == null) {
        break missingId;
      }

      id = R.id.tvHeaderSold;
      TextView tvHeaderSold = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSold == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTotal;
      TextView tvHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotal == null) {
        break missingId;
      }

      // Reached only when all four text views are found; the cast fails if the root is not a
      // ConstraintLayout.
      return new RowRunInfoHeaderBinding((ConstraintLayout) rootView, tvHeaderBalance,
          tvHeaderSold, tvHeaderTitle, tvHeaderTotal);
    }
    // Example: if tvHeaderBalance and tvHeaderSold are found but tvHeaderTitle is not, the message
    // names R.id.tvHeaderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
