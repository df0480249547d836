/*
 * Wraps the fulfillment-help layout, whose only bound view is its FrameLayout root. There are no
 * children to look up, so bind just casts the root, and it fails only with ClassCastException when
 * given a view of another type.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the fragment_fulfillment_help layout.
 */
public final class FragmentFulfillmentHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentFulfillmentHelpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFulfillmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFulfillmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fulfillment_help, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFulfillmentHelpBinding bind(@NonNull View rootView) {
    return new FragmentFulfillmentHelpBinding((FrameLayout) rootView);
  }
}
