/*
 * Binds the on-demand orders container layout: a LinearLayout root holding a curved toolbar and a
 * ViewPager2 named viewPager. bind looks up the toolbar first and the pager second. It returns a
 * binding only when both exist, and otherwise throws with the first absent view's resource name.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.CurvedToolbar;

/**
 * Holds typed references to the views of the fragment_ondemand_orders_container layout.
 */
public final class FragmentOndemandOrdersContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CurvedToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentOndemandOrdersContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CurvedToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndemandOrdersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOndemandOrdersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always this layout's root. Attaching is done
    // afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ondemand_orders_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOndemandOrdersContainerBinding bind(@NonNull View rootView) {
    // After a break out of the block, id still holds the failed lookup's ID. getResourceName then
    // turns it into a readable name rather than the raw integer.
    int id;
    missingId: {
      id = R.id.toolbar;
      CurvedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentOndemandOrdersContainerBinding((LinearLayout) rootView, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
