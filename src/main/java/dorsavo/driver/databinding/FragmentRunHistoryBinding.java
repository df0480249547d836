/*
 * Binds the fragment_run_history layout, whose root is a FrameLayout, to a list, a SwipeRefresh
 * wrapper and an included empty-list section. bind first takes the root as flContent, then finds
 * the list, the SwipeRefresh and the included view by ID. The included view is wrapped in its own
 * ViewOrdersEmptyListBinding, so this binding nests another one. Any missing child stops bind with
 * a NullPointerException that names it.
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

public final class FragmentRunHistoryBinding implements ViewBinding {
  /**
   * Refers to the same FrameLayout object as flContent, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  /**
   * A nested binding for the included empty-list layout rather than a raw View. Its views are
   * reached through this object.
   */
  @NonNull
  public final ViewOrdersEmptyListBinding vEmptyList;

  public FragmentRunHistoryBinding(@NonNull FrameLayout rootView,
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
  public static FragmentRunHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_run_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast below runs before any child lookup, so a root that is not a FrameLayout fails with
   * ClassCastException before any missing child can be reported.
   */
  @NonNull
  public static FragmentRunHistoryBinding bind(@NonNull View rootView) {
    // The root view itself is the flContent view
    FrameLayout flContent = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out with id still set to the searched ID. The checks run in the order
    // rvList, swipeRefreshLayout, vEmptyList.
    missingId: {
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
      // Taken as a plain View because its typed form is produced by the nested binding below.
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      // Runs only after the null check has passed. This code does not catch anything that
      // ViewOrdersEmptyListBinding.bind throws, so it propagates to the caller.
      ViewOrdersEmptyListBinding binding_vEmptyList = ViewOrdersEmptyListBinding.bind(vEmptyList);

      return new FragmentRunHistoryBinding((FrameLayout) rootView, flContent, rvList,
          swipeRefreshLayout, binding_vEmptyList);
    }
    // Names the first missing child in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
