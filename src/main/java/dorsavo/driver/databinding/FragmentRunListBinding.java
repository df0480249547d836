/*
 * Binds the fragment_run_list layout, rooted in a CoordinatorLayout, to two action buttons, their
 * container, a list, a SwipeRefresh wrapper and an included empty-list section. Both inflate
 * overloads build the tree and pass the root to bind. bind looks up the six children in order and
 * wraps the included view in a nested ViewOrdersEmptyListBinding. A missing child stops bind with
 * a NullPointerException that carries its resource name, so a binding is returned only when every
 * field can be set.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;

public final class FragmentRunListBinding implements ViewBinding {
  /**
   * The root view given to bind, kept as a CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAction1;

  @NonNull
  public final MaterialButton btnAction2;

  @NonNull
  public final LinearLayout llRunActions;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  /**
   * Holds the nested binding for the included empty-list view, not the View itself.
   */
  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  public FragmentRunListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAction1, @NonNull MaterialButton btnAction2,
      @NonNull LinearLayout llRunActions, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull ViewOrdersEmptyListBinding vEmptyList) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.llRunActions = llRunActions;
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
  public static FragmentRunListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation. When attachToParent is true, the addView below attaches
    // the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_run_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a break leaves id on the missing view. If both
    // btnAction2 and rvList are absent, btnAction2 is reported because it comes earlier in the
    // sequence.
    missingId: {
      id = R.id.btnAction1;
      MaterialButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.llRunActions;
      LinearLayout llRunActions = ViewBindings.findChildViewById(rootView, id);
      if (llRunActions == null) {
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
      // Looked up as a plain View, then converted into its own binding after the null check.
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      // Anything thrown inside ViewOrdersEmptyListBinding.bind is not caught here and reaches the
      // caller unchanged.
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      // Reached only when all six lookups succeeded. The root must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new FragmentRunListBinding((CoordinatorLayout) rootView, btnAction1, btnAction2,
          llRunActions, rvList, swipeRefreshLayout, binding_vEmptyList);
    }
    // Converts the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
