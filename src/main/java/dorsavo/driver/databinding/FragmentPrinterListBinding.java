/*
 * Binds the printer list screen, exposing a content container, a list, a pull-to-refresh view, a
 * toolbar and an empty-list text alongside the LinearLayout root. Both inflate overloads end in
 * bind, which checks the five children one by one in declaration order. On the first absent id,
 * bind throws a NullPointerException that carries that id's resource name. The binding holds
 * nothing but these final references.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Holds typed references to the views of the fragment_printer_list layout.
 */
public final class FragmentPrinterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The field is typed as TextView, so if the view under this id has another type, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView vEmptyList;

  public FragmentPrinterListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvList,
      @NonNull SwipeRefresh swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView vEmptyList) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vEmptyList = vEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterListBinding bind(@NonNull View rootView) {
    // id holds the id currently being resolved, so the shared error path below can name it; the
    // lookup order is clContent, rvList, swipeRefreshLayout, toolbar, vEmptyList.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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
      TextView vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }

      return new FragmentPrinterListBinding((LinearLayout) rootView, clContent, rvList,
          swipeRefreshLayout, toolbar, vEmptyList);
    }
    // getResourceName maps the stored id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
