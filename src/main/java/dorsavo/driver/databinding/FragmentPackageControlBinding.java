/*
 * Binds the package-control screen: a LinearLayout root with a fulfil button, a content frame, an
 * item list, a toolbar and three text views. The inflate overloads inflate the layout, attach it
 * only if asked, and then call bind. bind resolves every child by id in a fixed order and throws
 * on the first one it cannot find. Each field is final and set once in the constructor, so a
 * binding always refers to the view tree it was built from.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Holds typed references to the views of the fragment_package_control layout.
 */
public final class FragmentPackageControlBinding implements ViewBinding {
  /**
   * This field is cast from the view passed to bind, so the layout's root must be a LinearLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnMarkAsFulfilled;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView rvPackageItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderedAmount;

  @NonNull
  public final TextView tvPieces;

  public FragmentPackageControlBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMarkAsFulfilled, @NonNull FrameLayout content,
      @NonNull RecyclerView rvPackageItems, @NonNull Toolbar toolbar, @NonNull TextView tvItemName,
      @NonNull TextView tvOrderedAmount, @NonNull TextView tvPieces) {
    this.rootView = rootView;
    this.btnMarkAsFulfilled = btnMarkAsFulfilled;
    this.content = content;
    this.rvPackageItems = rvPackageItems;
    this.toolbar = toolbar;
    this.tvItemName = tvItemName;
    this.tvOrderedAmount = tvOrderedAmount;
    this.tvPieces = tvPieces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_package_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageControlBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, and breaking out of the label leaves it on the first
    // missing view. For example, if btnMarkAsFulfilled and content exist but rvPackageItems does
    // not, bind stops at the third step and the message names rvPackageItems, even if later views
    // are also absent.
    int id;
    missingId: {
      id = R.id.btnMarkAsFulfilled;
      Button btnMarkAsFulfilled = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAsFulfilled == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rvPackageItems;
      RecyclerView rvPackageItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPackageItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvOrderedAmount;
      TextView tvOrderedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedAmount == null) {
        break missingId;
      }

      id = R.id.tvPieces;
      TextView tvPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvPieces == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentPackageControlBinding((LinearLayout) rootView, btnMarkAsFulfilled, content,
          rvPackageItems, toolbar, tvItemName, tvOrderedAmount, tvPieces);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
