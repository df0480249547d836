/*
 * Binds the fragment_bag layout: a CoordinatorLayout holding a content frame, a header row, a
 * list, a swipe-to-refresh container, a toolbar and two included layouts. inflate creates the tree
 * and passes it to bind. bind resolves eight children by id in a fixed order. It turns each
 * include into a nested binding as soon as that include is found. The first child it cannot find
 * stops bind with a NullPointerException naming that id.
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

public final class FragmentBagBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The included bottom sheet is exposed as its own binding, so its views are reached through this
   * field.
   */
  @NonNull
  public final BottomSheetBagInfoBinding includeBottomSheet;

  @NonNull
  public final LinearLayout llBagItemsHeader;

  /**
   * A child LinearLayout whose id is root. It is not the top-level view, which is rootView and is
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvBagItems;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  /**
   * Three LinearLayout-or-view pairs here are easy to confuse: llBagItemsHeader and root share a
   * type, so swapping them still compiles.
   */
  public FragmentBagBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull BottomSheetBagInfoBinding includeBottomSheet,
      @NonNull LinearLayout llBagItemsHeader, @NonNull LinearLayout root,
      @NonNull RecyclerView rvBagItems, @NonNull SwipeRefresh swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull ViewOrdersEmptyListBinding vEmptyList) {
    this.rootView = rootView;
    this.content = content;
    this.includeBottomSheet = includeBottomSheet;
    this.llBagItemsHeader = llBagItemsHeader;
    this.root = root;
    this.rvBagItems = rvBagItems;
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
  public static FragmentBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated top-level view, unrelated to the field of the same name.
    View root = inflater.inflate(R.layout.fragment_bag, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBagBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.includeBottomSheet;
      // Fetched as a plain View because only the include's root is needed;
      // BottomSheetBagInfoBinding.bind resolves the views inside it.
      View includeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomSheet == null) {
        break missingId;
      }
      // The nested binding is built here, before the later lookups, so its bind runs even when a
      // later child then turns out to be missing.
      BottomSheetBagInfoBinding binding_includeBottomSheet = BottomSheetBagInfoBinding.bind(includeBottomSheet);

      id = R.id.llBagItemsHeader;
      LinearLayout llBagItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llBagItemsHeader == null) {
        break missingId;
      }

      // R.id.root names the inner LinearLayout; this local shares its name with the field it
      // fills.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rvBagItems;
      RecyclerView rvBagItems = ViewBindings.findChildViewById(rootView, id);
      if (rvBagItems == null) {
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
      // The empty-list include is bound last, once every other child has been found.
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      // The cast throws if the given root is not a CoordinatorLayout; the two nested bindings fill
      // their own fields.
      return new FragmentBagBinding((CoordinatorLayout) rootView, content,
          binding_includeBottomSheet, llBagItemsHeader, root, rvBagItems, swipeRefreshLayout,
          toolbar, binding_vEmptyList);
    }
    // Turns the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
