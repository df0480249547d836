/*
 * Binds the view_orders_empty_list layout, a ConstraintLayout holding an ImageView and a title
 * TextView. inflate builds the tree and optionally attaches it, then bind finds the two children.
 * The root is exposed both as rootView and as clRunEmptyList, which are the same object. Unlike
 * the LinearLayout-rooted bindings beside it, the root type here is ConstraintLayout, so getRoot
 * returns that type.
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

public final class ViewOrdersEmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRunEmptyList;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvOrderEmptyListTitle;

  public ViewOrdersEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRunEmptyList, @NonNull ImageView imageView3,
      @NonNull TextView tvOrderEmptyListTitle) {
    this.rootView = rootView;
    this.clRunEmptyList = clRunEmptyList;
    this.imageView3 = imageView3;
    this.tvOrderEmptyListTitle = tvOrderEmptyListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrdersEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrdersEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_orders_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrdersEmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast sits inside the labeled block but never breaks to the error path; a root that is
      // not a ConstraintLayout throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout clRunEmptyList = (ConstraintLayout) rootView;

      // imageView3 is checked before the title, so if both are missing only imageView3 appears in
      // the message.
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }
      TextView tvOrderEmptyListTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tvOrderEmptyListTitle);
      if (tvOrderEmptyListTitle == null) {
        id = R.id.tvOrderEmptyListTitle;
        break missingId;
      }
      return new ViewOrdersEmptyListBinding((ConstraintLayout) rootView, clRunEmptyList, imageView3,
          tvOrderEmptyListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
