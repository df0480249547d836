/*
 * Binds the fragment_access_location layout: an allow button, a background image and three text
 * views. inflate creates the tree and hands it to bind. bind finds each child by id in a fixed
 * order and calls the constructor. A missing child ends bind with a NullPointerException naming
 * that id.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class FragmentAccessLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvRationale;

  /**
   * Declared after tvRationale but taken before it in the constructor, so the field order here is
   * no guide to argument order.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Expects textView before tvRationale. All three text parameters are TextView, so a reordered
   * call compiles and silently swaps fields.
   */
  public FragmentAccessLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllow, @NonNull ImageView ivBackground,
      @NonNull TextView textView, @NonNull TextView tvRationale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivBackground = ivBackground;
    // The assignment order differs from the parameter order; each field still gets its own named
    // argument, so nothing depends on this order.
    this.tvRationale = tvRationale;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_access_location, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessLocationBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnAllow;
      Button btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // textView is looked up before tvRationale, the same order the constructor takes them in.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvRationale;
      TextView tvRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvRationale == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the field declarations. The cast throws
      // if the root is not a ConstraintLayout.
      return new FragmentAccessLocationBinding((ConstraintLayout) rootView, btnAllow, ivBackground,
          textView, tvRationale, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
