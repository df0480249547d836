/*
 * Binds the fragment_accepted_orders_list layout, which holds a RecyclerView, a SwipeRefresh
 * container, an extended floating action button and an included empty-list layout. inflate creates
 * the tree and hands it to bind. bind looks up each required child by id, wraps the included
 * layout in its own binding and builds this instance. The first child it does not find stops bind
 * with a NullPointerException naming that id.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;

public final class FragmentAcceptedOrdersListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabStartRun;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  /**
   * The included layout is exposed as a nested binding, so its inner views are reached through
   * this object rather than as fields of this class.
   */
  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  public FragmentAcceptedOrdersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabStartRun, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull ViewOrdersEmptyListBinding vEmptyList) {
    this.rootView = rootView;
    this.fabStartRun = fabStartRun;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vEmptyList = vEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_accepted_orders_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedOrdersListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // fabStartRun is checked first, so if it and rvList were both missing, only fabStartRun
      // would be named in the error.
      id = R.id.fabStartRun;
      ExtendedFloatingActionButton fabStartRun = ViewBindings.findChildViewById(rootView, id);
      if (fabStartRun == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefresh swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vEmptyList;
      // Fetched as a plain View because only the include's root is needed here;
      // ViewOrdersEmptyListBinding.bind then resolves the views inside it.
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentAcceptedOrdersListBinding((CoordinatorLayout) rootView, fabStartRun, rvList,
          swipeRefreshLayout, binding_vEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
