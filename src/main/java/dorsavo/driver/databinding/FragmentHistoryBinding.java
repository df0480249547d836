/*
 * Binds the history layout to a curved toolbar and a ViewPager2 under a LinearLayout root. bind
 * looks both children up by ID in that order. It either returns a binding holding both or throws
 * naming the first one absent, so callers can use the fields without null checks.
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
 * Holds typed references to the views of the fragment_history layout.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CurvedToolbar toolbar;

  @NonNull
  public final ViewPager2 vpCurrentHistory;

  public FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull CurvedToolbar toolbar,
      @NonNull ViewPager2 vpCurrentHistory) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vpCurrentHistory = vpCurrentHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. The optional
    // attach is done by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // If toolbar is found but vpCurrentHistory is not, id is left at R.id.vpCurrentHistory when
    // the block is exited, and that name goes into the exception message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CurvedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpCurrentHistory;
      ViewPager2 vpCurrentHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpCurrentHistory == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, toolbar, vpCurrentHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
