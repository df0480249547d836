/*
 * Binds the view_menu_item layout, a LinearLayout holding a title TextView and a state TextView.
 * inflate creates the root and optionally attaches it, then bind finds the children. The returned
 * object holds the root twice, as rootView and as llRoot, and both refer to the same LinearLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class ViewMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  public ViewMenuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemBinding bind(@NonNull View rootView) {
    // The root itself is used as llRoot instead of being searched for, because findChildViewById
    // looks only among the root's descendants; a root that is not a LinearLayout throws
    // ClassCastException here before any child lookup.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvState);
      if (tvState == null) {
        id = R.id.tvState;
        break missingId;
      }
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      return new ViewMenuItemBinding((LinearLayout) rootView, llRoot, tvState, tvTitle);
    }
    // getResourceName turns the missing numeric ID into its package:type/entry name, so the
    // NullPointerException message names the view, for example the tvState entry when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
