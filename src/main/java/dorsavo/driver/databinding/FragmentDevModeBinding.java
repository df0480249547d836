/*
 * Wraps an inflated dev-mode layout in one object whose public final fields point straight at its
 * sixteen child views: twelve buttons, three text fields and a toolbar. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by resource ID and calls
 * the constructor only after every lookup has succeeded. A missing child makes bind throw before
 * any binding exists, so a binding built this way never holds a null field.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Holds typed references to the views of the fragment_dev_mode layout.
 */
public final class FragmentDevModeBinding implements ViewBinding {
  /**
   * Top-level view of the layout. getRoot returns it, and bind requires it to be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnCali;

  @NonNull
  public final Button btnClearFirebaseToken;

  @NonNull
  public final Button btnDev3;

  @NonNull
  public final Button btnDev4;

  @NonNull
  public final Button btnDev5;

  @NonNull
  public final Button btnGrigsinc;

  @NonNull
  public final Button btnIndica;

  @NonNull
  public final Button btnJane;

  @NonNull
  public final Button btnKura;

  @NonNull
  public final Button btnOreg;

  @NonNull
  public final Button btnSativa;

  @NonNull
  public final Button btnSaveCredentials;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views as they are. bind calls this only after all sixteen lookups have
   * returned a view.
   */
  public FragmentDevModeBinding(@NonNull ScrollView rootView, @NonNull Button btnCali,
      @NonNull Button btnClearFirebaseToken, @NonNull Button btnDev3, @NonNull Button btnDev4,
      @NonNull Button btnDev5, @NonNull Button btnGrigsinc, @NonNull Button btnIndica,
      @NonNull Button btnJane, @NonNull Button btnKura, @NonNull Button btnOreg,
      @NonNull Button btnSativa, @NonNull Button btnSaveCredentials, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull EditText etUrl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCali = btnCali;
    this.btnClearFirebaseToken = btnClearFirebaseToken;
    this.btnDev3 = btnDev3;
    this.btnDev4 = btnDev4;
    this.btnDev5 = btnDev5;
    this.btnGrigsinc = btnGrigsinc;
    this.btnIndica = btnIndica;
    this.btnJane = btnJane;
    this.btnKura = btnKura;
    this.btnOreg = btnOreg;
    this.btnSativa = btnSativa;
    this.btnSaveCredentials = btnSaveCredentials;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etUrl = etUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDevModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are computed for it. Attaching stays
    // false here and is done by hand below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_dev_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order inside the labeled block. The first lookup that returns
   * null breaks out and skips all later lookups. The code after the block then turns that view's
   * ID into an exception.
   */
  @NonNull
  public static FragmentDevModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it still names the
    // missing one. For example, if btnDev3 is absent, id equals R.id.btnDev3 when the block exits,
    // and the message names that resource.
    int id;
    missingId: {
      id = R.id.btnCali;
      Button btnCali = ViewBindings.findChildViewById(rootView, id);
      if (btnCali == null) {
        break missingId;
      }

      id = R.id.btnClearFirebaseToken;
      Button btnClearFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFirebaseToken == null) {
        break missingId;
      }

      id = R.id.btnDev3;
      Button btnDev3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDev3 == null) {
        break missingId;
      }

      id = R.id.btnDev4;
      Button btnDev4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDev4 == null) {
        break missingId;
      }

      id = R.id.btnDev5;
      Button btnDev5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDev5 == null) {
        break missingId;
      }

      id = R.id.btnGrigsinc;
      Button btnGrigsinc = ViewBindings.findChildViewById(rootView, id);
      if (btnGrigsinc == null) {
        break missingId;
      }

      id = R.id.btnIndica;
      Button btnIndica = ViewBindings.findChildViewById(rootView, id);
      if (btnIndica == null) {
        break missingId;
      }

      id = R.id.btnJane;
      Button btnJane = ViewBindings.findChildViewById(rootView, id);
      if (btnJane == null) {
        break missingId;
      }

      id = R.id.btnKura;
      Button btnKura = ViewBindings.findChildViewById(rootView, id);
      if (btnKura == null) {
        break missingId;
      }

      id = R.id.btnOreg;
      Button btnOreg = ViewBindings.findChildViewById(rootView, id);
      if (btnOreg == null) {
        break missingId;
      }

      id = R.id.btnSativa;
      Button btnSativa = ViewBindings.findChildViewById(rootView, id);
      if (btnSativa == null) {
        break missingId;
      }

      id = R.id.btnSaveCredentials;
      Button btnSaveCredentials = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCredentials == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new FragmentDevModeBinding((ScrollView) rootView, btnCali, btnClearFirebaseToken,
          btnDev3, btnDev4, btnDev5, btnGrigsinc, btnIndica, btnJane, btnKura, btnOreg, btnSativa,
          btnSaveCredentials, etEmail, etPassword, etUrl, toolbar);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
