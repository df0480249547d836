/*
 * Binds row_stop_reason, a ConstraintLayout with an icon ImageView and a title TextView, into one
 * object with final typed fields. The inflate overloads create the tree from the layout and pass
 * it to bind. bind checks the icon first and the title second, and throws a NullPointerException
 * with the name of the first id it cannot find.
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

public final class RowStopReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStopIcon;

  @NonNull
  public final TextView tvStopTitle;

  public RowStopReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStopIcon,
      @NonNull TextView tvStopTitle) {
    this.rootView = rootView;
    this.ivStopIcon = ivStopIcon;
    this.tvStopTitle = tvStopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStopReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStopReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the check below rather than by the inflater, so a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.row_stop_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStopReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // With both children absent, the message names ivStopIcon, because the block breaks on the
    // first failed lookup without trying tvStopTitle.
    missingId: {
      id = R.id.ivStopIcon;
      ImageView ivStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStopIcon == null) {
        break missingId;
      }

      id = R.id.tvStopTitle;
      TextView tvStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTitle == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a wrongly typed root is reported as a
      // ClassCastException, not as a missing view.
      return new RowStopReasonBinding((ConstraintLayout) rootView, ivStopIcon, tvStopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
