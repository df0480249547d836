/*
 * Binds the fragment_register_assign layout, whose root is a CoordinatorLayout, to typed fields
 * for nine child views: a button, a content container, two text input layouts with their edit
 * texts, a toolbar and two more views. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the children in a fixed order and stops at the first one that is absent.
 * Every field is final and set only through the constructor, so a finished binding never changes
 * which views it points to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentRegisterAssignBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to CoordinatorLayout; getRoot hands it back to the
   * caller.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAssign;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextInputEditText etRegisterName;

  @NonNull
  public final TextInputEditText etRegisterOffice;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputLayout tilRegisterName;

  @NonNull
  public final TextInputLayout tilRegisterOffice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout view4;

  /**
   * Only stores the references and performs no lookup, so code calling it directly must pass views
   * that really belong to one inflated layout.
   */
  public FragmentRegisterAssignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAssign, @NonNull ConstraintLayout clContent,
      @NonNull TextInputEditText etRegisterName, @NonNull TextInputEditText etRegisterOffice,
      @NonNull TextView textView6, @NonNull TextInputLayout tilRegisterName,
      @NonNull TextInputLayout tilRegisterOffice, @NonNull Toolbar toolbar,
      @NonNull LinearLayout view4) {
    this.rootView = rootView;
    this.btnAssign = btnAssign;
    this.clContent = clContent;
    this.etRegisterName = etRegisterName;
    this.etRegisterOffice = etRegisterOffice;
    this.textView6 = textView6;
    this.tilRegisterName = tilRegisterName;
    this.tilRegisterOffice = tilRegisterOffice;
    this.toolbar = toolbar;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentRegisterAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout parameters. Attaching is left
    // to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAssignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was just searched. The lookups run in declaration order, so if only view4
    // is missing, all eight earlier lookups still run before the failure is reported.
    missingId: {
      id = R.id.btnAssign;
      MaterialButton btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etRegisterName;
      // etRegisterName and etRegisterOffice are found as separate children rather than through
      // their TextInputLayouts, so each pair is checked independently.
      TextInputEditText etRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterName == null) {
        break missingId;
      }

      id = R.id.etRegisterOffice;
      TextInputEditText etRegisterOffice = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterOffice == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tilRegisterName;
      TextInputLayout tilRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterName == null) {
        break missingId;
      }

      id = R.id.tilRegisterOffice;
      TextInputLayout tilRegisterOffice = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterOffice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view4;
      LinearLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Runs only after all nine children were found. It throws ClassCastException if the root
      // passed to bind is not a CoordinatorLayout.
      return new FragmentRegisterAssignBinding((CoordinatorLayout) rootView, btnAssign, clContent,
          etRegisterName, etRegisterOffice, textView6, tilRegisterName, tilRegisterOffice, toolbar,
          view4);
    }
    // getResourceName converts the stored ID into a readable name for the message, so a broken
    // layout reports exactly which child view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
