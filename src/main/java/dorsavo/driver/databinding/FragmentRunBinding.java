/*
 * Binds the fragment_run layout to a LinearLayout root plus two children, a CurvedToolbar and a
 * ViewPager2. Callers either inflate the layout through the inflate overloads or hand an existing
 * root to bind. bind looks up the two children in order and throws a NullPointerException naming
 * the first absent one.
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

public final class FragmentRunBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CurvedToolbar toolbar;

  @NonNull
  public final ViewPager2 vpCurrentRun;

  /**
   * Stores the three references without checking them.
   */
  public FragmentRunBinding(@NonNull LinearLayout rootView, @NonNull CurvedToolbar toolbar,
      @NonNull ViewPager2 vpCurrentRun) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vpCurrentRun = vpCurrentRun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; the addView below does the
    // attaching when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the missing view. If both children
    // are absent, the toolbar is reported because it is searched first.
    missingId: {
      id = R.id.toolbar;
      CurvedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpCurrentRun;
      ViewPager2 vpCurrentRun = ViewBindings.findChildViewById(rootView, id);
      if (vpCurrentRun == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentRunBinding((LinearLayout) rootView, toolbar, vpCurrentRun);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
