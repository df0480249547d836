/*
 * Binds the reassign screen: a search field, a list, a pull-to-refresh view and a toolbar under a
 * LinearLayout root. Construction runs through inflate, then bind. bind resolves the four children
 * in order and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Holds typed references to the views of the fragment_reassign layout.
 */
public final class FragmentReassignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like every field here this one is final, so it keeps pointing at the view found during bind.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentReassignBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvList, @NonNull SwipeRefresh swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReassignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReassignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while the
    // addView branch below decides attachment.
    View root = inflater.inflate(R.layout.fragment_reassign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReassignBinding bind(@NonNull View rootView) {
    // Every step shares this variable: a lookup that returns null breaks out with id still set, so
    // a present etSearch and a missing rvList leave id at R.id.rvList.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      return new FragmentReassignBinding((LinearLayout) rootView, etSearch, rvList,
          swipeRefreshLayout, toolbar);
    }
    // This is the resource name of the failing id, used only in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
