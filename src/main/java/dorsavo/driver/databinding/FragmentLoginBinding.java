/*
 * Binds the login layout, rooted at a ScrollView, to forgot-password and login buttons, email and
 * password inputs with their TextInputLayouts, a progress bar and an included footer. Both inflate
 * overloads hand the new root to bind. bind looks up the eight children in order and constructs
 * the binding only when all exist. The footer is stored as a nested binding built from the
 * included view, so its inner views are reached through includeFooter.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the fragment_login layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnForgotPass;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPass;

  /**
   * Nested binding produced by ViewLoginFooterBinding.bind from the view with ID includeFooter.
   */
  @NonNull
  public final ViewLoginFooterBinding includeFooter;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  public FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnForgotPass,
      @NonNull Button btnLogin, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPass, @NonNull ViewLoginFooterBinding includeFooter,
      @NonNull ProgressBar pbLogin, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.btnForgotPass = btnForgotPass;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.includeFooter = includeFooter;
    this.pbLogin = pbLogin;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView root that bind casts. With
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break it names the missing view. For example,
    // a layout without pbLogin passes the first five checks and exits with id set to R.id.pbLogin.
    // The tilEmail and tilPassword lookups never run.
    int id;
    missingId: {
      id = R.id.btnForgotPass;
      Button btnForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPass == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPass;
      TextInputEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.includeFooter;
      // The footer's root is checked for existence here, then wrapped by the nested bind. An error
      // thrown inside that bind propagates as is, outside the labeled block's handling.
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      ViewLoginFooterBinding binding_includeFooter = ViewLoginFooterBinding.bind(includeFooter);

      id = R.id.pbLogin;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Reached only after all eight lookups. The cast throws ClassCastException if the root is
      // not a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, btnForgotPass, btnLogin, etEmail,
          etPass, binding_includeFooter, pbLogin, tilEmail, tilPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
