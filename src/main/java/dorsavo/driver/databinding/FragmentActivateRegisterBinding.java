/*
 * Binds the fragment_activate_register layout, which has a LinearLayout root containing a content
 * LinearLayout, a toolbar and two ActivationView children. The inflate overloads create the tree
 * and pass it to bind. bind resolves the four children by id and builds the instance. The first
 * child it cannot find ends bind with a NullPointerException naming its id.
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

import dorsavo.driver.R;
import dorsavo.driver.ui.activation.view.ActivationView;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentActivateRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A child found by its own id, separate from rootView even though both are LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ActivationView vAssign;

  @NonNull
  public final ActivationView vReassign;

  /**
   * vAssign and vReassign share a type, so a direct caller that passes them in the wrong order
   * still compiles.
   */
  public FragmentActivateRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull Toolbar toolbar, @NonNull ActivationView vAssign,
      @NonNull ActivationView vReassign) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.vAssign = vAssign;
    this.vReassign = vReassign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done only below.
    View root = inflater.inflate(R.layout.fragment_activate_register, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateRegisterBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // llContent is checked first, so it is the one named when it and any later view are both
      // missing.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vAssign;
      ActivationView vAssign = ViewBindings.findChildViewById(rootView, id);
      if (vAssign == null) {
        break missingId;
      }

      id = R.id.vReassign;
      ActivationView vReassign = ViewBindings.findChildViewById(rootView, id);
      if (vReassign == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentActivateRegisterBinding((LinearLayout) rootView, llContent, toolbar,
          vAssign, vReassign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
