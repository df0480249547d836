/*
 * Binds the toolbar layout: left and right image buttons, a title container, a loading indicator,
 * and title and subtitle texts under a LinearLayout root. bind checks six children in order and,
 * if all exist, passes them with the cast root to the constructor. The first missing child ends
 * the lookups with a NullPointerException. The R.id.btnLeft and R.id.tvTitle constants used here
 * are the same ones the other toolbar bindings resolve, because ids are shared across layouts.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the view_toolbar layout.
 */
public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  /**
   * This LinearLayout is found by ViewBindings.findChildViewById, which skips the root itself, so
   * it is never the same object as rootView.
   */
  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public ViewToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull ImageButton btnRight, @NonNull LinearLayout llTitleContent,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llTitleContent = llTitleContent;
    this.pbLoading = pbLoading;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a layout with btnLeft, btnRight and llTitleContent but no
    // pbLoading stops at the fourth step and reports pbLoading.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.llTitleContent;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewToolbarBinding((LinearLayout) rootView, btnLeft, btnRight, llTitleContent,
          pbLoading, tvSubtitle, tvTitle);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
