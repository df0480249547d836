/*
 * Binds the forgot-password layout to typed fields for a send button, an email input with its
 * enclosing TextInputLayout, and a toolbar. Both inflate overloads go through bind. bind looks up
 * the four children in order and throws on the first one not found, so every field it passes to
 * the constructor is non-null.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Holds typed references to the views of the fragment_forgot_password layout.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText etForgotPasswordEmail;

  @NonNull
  public final TextInputLayout tilForgotPasswordEmail;

  @NonNull
  public final Toolbar toolbar;

  public FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull TextInputEditText etForgotPasswordEmail,
      @NonNull TextInputLayout tilForgotPasswordEmail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etForgotPasswordEmail = etForgotPasswordEmail;
    this.tilForgotPasswordEmail = tilForgotPasswordEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout root itself. With true it would
    // return the parent, which bind could not treat as this layout's LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Records the ID under lookup; a break leaves it naming the missing view, which the code after
    // the block reports. Lookups after a missing one never run, so only the first gap is reported.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etForgotPasswordEmail;
      TextInputEditText etForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (etForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.tilForgotPasswordEmail;
      TextInputLayout tilForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a LinearLayout or the cast throws.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnSend,
          etForgotPasswordEmail, tilForgotPasswordEmail, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
