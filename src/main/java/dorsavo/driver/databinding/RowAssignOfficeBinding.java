/*
 * Holds the icon and name views of one assign-office row, found by id under a ConstraintLayout
 * root. inflate creates the row_assign_office layout and hands its root to bind, which either
 * returns the holder or throws naming the first missing id.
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

public final class RowAssignOfficeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfficeType;

  @NonNull
  public final TextView tvOfficeName;

  public RowAssignOfficeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfficeType, @NonNull TextView tvOfficeName) {
    this.rootView = rootView;
    this.ivOfficeType = ivOfficeType;
    this.tvOfficeName = tvOfficeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssignOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssignOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params match it. Attaching, when asked, is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_assign_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssignOfficeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Lookups run in field order, ivOfficeType first, so if both children are missing the error
    // names ivOfficeType.
    missingId: {
      id = R.id.ivOfficeType;
      ImageView ivOfficeType = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficeType == null) {
        break missingId;
      }

      id = R.id.tvOfficeName;
      TextView tvOfficeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Another root type throws
      // ClassCastException here, after both children were found.
      return new RowAssignOfficeBinding((ConstraintLayout) rootView, ivOfficeType, tvOfficeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
