/*
 * Keeps direct references to the views of the bag history screen so callers don't look them up
 * again. Either inflate overload builds the tree from R.layout.fragment_bag_history and passes it
 * to bind. bind finds each required child by ID, wraps the two included layouts in their own
 * binding classes, and builds the holder with final fields. A missing ID stops binding with a
 * NullPointerException that names that ID. getRoot returns the CoordinatorLayout at the top of the
 * tree.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentBagHistoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds the binding object for the included bottom sheet, not the raw include view; reach the
   * sheet's children through its fields.
   */
  @NonNull
  public final BottomSheetBagInfoBinding includeBottomSheet;

  /**
   * This is a LinearLayout child found by R.id.root. It is a different view from rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  @NonNull
  public final View vTopGradient;

  /**
   * Stores the arguments without checking them. bind is the usual way in, because it checks that
   * every view exists first.
   */
  public FragmentBagHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull BottomSheetBagInfoBinding includeBottomSheet,
      @NonNull LinearLayout root, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull ViewOrdersEmptyListBinding vEmptyList, @NonNull View vTopGradient) {
    this.rootView = rootView;
    this.content = content;
    this.includeBottomSheet = includeBottomSheet;
    this.root = root;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vEmptyList = vEmptyList;
    this.vTopGradient = vTopGradient;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBagHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBagHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. The parent, if given, still supplies layout params, and the attach happens by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_bag_history, parent, false);
    // Passing true with a null parent fails on this call, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBagHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    // Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.includeBottomSheet;
      View includeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomSheet == null) {
        break missingId;
      }
      // Any checks on the bottom sheet's inner views happen inside that class's bind, not here.
      BottomSheetBagInfoBinding binding_includeBottomSheet = BottomSheetBagInfoBinding.bind(includeBottomSheet);

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vEmptyList;
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      id = R.id.vTopGradient;
      View vTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradient == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FragmentBagHistoryBinding((CoordinatorLayout) rootView, content,
          binding_includeBottomSheet, root, rvList, swipeRefreshLayout, toolbar, binding_vEmptyList,
          vTopGradient);
    }
    // Turns the numeric ID into its full resource name, e.g. a missing toolbar gives
    // "dorsavo.driver:id/toolbar" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
