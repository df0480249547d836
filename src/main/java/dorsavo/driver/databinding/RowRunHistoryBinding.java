/*
 * Binds the run history row layout to typed references for its icon, four text views and a path
 * line view. inflate builds the tree from R.layout.row_run_history and calls bind. bind looks up
 * six required children in a fixed order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowRunHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View vPathLine;

  public RowRunHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvEta, @NonNull TextView tvName, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvTimestamp, @NonNull View vPathLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvEta = tvEta;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTimestamp = tvTimestamp;
    this.vPathLine = vPathLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRunHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView alone decides attaching; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_run_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRunHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order; the first null breaks out with id left at that lookup.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.vPathLine;
      View vPathLine = ViewBindings.findChildViewById(rootView, id);
      if (vPathLine == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root cast fails for a non-ConstraintLayout
      // root.
      return new RowRunHistoryBinding((ConstraintLayout) rootView, ivIcon, tvEta, tvName,
          tvOrderNumber, tvTimestamp, vPathLine);
    }
    // Example: if ivIcon through tvTimestamp exist but vPathLine does not, id equals
    // R.id.vPathLine and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
