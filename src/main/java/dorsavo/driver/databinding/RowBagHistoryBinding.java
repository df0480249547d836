/*
 * Holds the icon, three text views and a path line of one bag-history row under a ConstraintLayout
 * root. inflate builds the row_bag_history layout and passes its root to bind. bind checks the
 * five required children in order and builds the holder only when every one is present; otherwise
 * it throws with the resource name of the first one missing.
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

public final class RowBagHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Declared as a plain View, so any view type carrying the vPathLine id satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View vPathLine;

  public RowBagHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvOrderNumber, @NonNull TextView tvTimestamp,
      @NonNull View vPathLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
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
  public static RowBagHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not turned into layout params, so a
    // row made this way gets default params when added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBagHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bag_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBagHistoryBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // The root itself is not looked up by id: bind casts whatever view it was given. Passing a
      // child view instead of the row's root would fail the lookups or this cast.
      return new RowBagHistoryBinding((ConstraintLayout) rootView, ivIcon, tvName, tvOrderNumber,
          tvTimestamp, vPathLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
