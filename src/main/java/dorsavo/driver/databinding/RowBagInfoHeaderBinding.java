/*
 * Gives typed access to the four text views of the bag-info header row: balance, sold, title and
 * total. Instances come from inflate, which creates row_bag_info_header and binds its root, or
 * from bind on an existing view. bind stops at the first absent id and throws, so a holder it
 * returns has all four views.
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

public final class RowBagInfoHeaderBinding implements ViewBinding {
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

  public RowBagInfoHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static RowBagInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBagInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params of the parent's
    // type. With attachToParent true, the root is then added as the parent's last child before
    // binding.
    View root = inflater.inflate(R.layout.row_bag_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBagInfoHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      // Ids are checked in the order balance, sold, title, total, so with sold and total both
      // absent the error names tvHeaderSold.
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

      return new RowBagInfoHeaderBinding((ConstraintLayout) rootView, tvHeaderBalance, tvHeaderSold,
          tvHeaderTitle, tvHeaderTotal);
    }
    // Only reached through a break, when id still holds the id that failed. The message is built
    // from its resource name, for example one ending in id/tvHeaderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
