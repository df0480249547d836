/*
 * Binds the hub pending-orders list layout, rooted at a CoordinatorLayout, to an extended floating
 * button, a RecyclerView, a SwipeRefresh, a curved toolbar and an included empty-list view. bind
 * finds the children by ID in order and throws on the first missing one. The included view is the
 * one child not stored as found: it is passed to ViewOrdersEmptyListBinding.bind and that nested
 * binding is stored instead.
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
import dorsavo.driver.ui.global.view.CurvedToolbar;
import dorsavo.driver.ui.global.view.SwipeRefresh;

/**
 * Holds typed references to the views of the fragment_hub_pending_orders_list layout.
 */
public final class FragmentHubPendingOrdersListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabStartRun;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final CurvedToolbar toolbar;

  /**
   * Nested binding for the included empty-list layout, produced from the view found under
   * R.id.vEmptyList.
   */
  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  public FragmentHubPendingOrdersListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabStartRun, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull CurvedToolbar toolbar,
      @NonNull ViewOrdersEmptyListBinding vEmptyList) {
    this.rootView = rootView;
    this.fabStartRun = fabStartRun;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vEmptyList = vEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubPendingOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubPendingOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params. Attachment waits until after
    // inflation, so the root handed to bind is this layout's CoordinatorLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_hub_pending_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubPendingOrdersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.toolbar;
      CurvedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vEmptyList;
      // Looked up as a plain View because only its existence is checked here; typed access comes
      // from the nested bind below.
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      // Any failure inside the nested bind is raised from there and is not turned into this
      // method's missing-ID message.
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new FragmentHubPendingOrdersListBinding((CoordinatorLayout) rootView, fabStartRun,
          rvList, swipeRefreshLayout, toolbar, binding_vEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
