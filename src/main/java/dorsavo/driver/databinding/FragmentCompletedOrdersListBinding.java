/*
 * Keeps direct references to the views of the completed orders list screen. inflate builds
 * R.layout.fragment_completed_orders_list and passes it to bind. bind uses the root itself as the
 * content frame, finds the list, the refresh view and the empty-state include, and wraps the
 * include in its own binding. A missing ID raises a NullPointerException that names it.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;

public final class FragmentCompletedOrdersListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView, since bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  public FragmentCompletedOrdersListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull ViewOrdersEmptyListBinding vEmptyList) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vEmptyList = vEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToParent is false here. Attaching, when
    // requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_completed_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedOrdersListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root cannot be found through findChildViewById, which searches only its children. So
      // it is cast directly, and a non-FrameLayout root throws ClassCastException. id is first set
      // on the next step, before any break can happen.
      FrameLayout flContent = (FrameLayout) rootView;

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
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      // Checks on the empty-state layout's own views, if any, happen inside that class's bind.
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      return new FragmentCompletedOrdersListBinding((FrameLayout) rootView, flContent, rvList,
          swipeRefreshLayout, binding_vEmptyList);
    }
    // Resolves the numeric ID that failed into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
