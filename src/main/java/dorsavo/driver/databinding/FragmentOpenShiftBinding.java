/*
 * Binds the fragment_open_shift layout, whose root is a LinearLayout, to final typed fields so
 * callers can reach its views without their own findViewById calls. Both inflate overloads build
 * the view tree and then call bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The binding keeps no
 * other state, and getRoot returns the inflated root for the fragment to use as its view.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentOpenShiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextInputEditText etEnterAmount;

  @NonNull
  public final TextInputEditText etVehicle;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so the
   * layout's root must itself be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextInputLayout tilEnterAmount;

  @NonNull
  public final TextInputLayout tilVehicle;

  @NonNull
  public final Toolbar toolbar;

  public FragmentOpenShiftBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull FrameLayout content, @NonNull TextInputEditText etEnterAmount,
      @NonNull TextInputEditText etVehicle, @NonNull LinearLayout root,
      @NonNull TextInputLayout tilEnterAmount, @NonNull TextInputLayout tilVehicle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.etEnterAmount = etEnterAmount;
    this.etVehicle = etVehicle;
    this.root = root;
    this.tilEnterAmount = tilEnterAmount;
    this.tilVehicle = tilVehicle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the root's XML layout params have no parent to be
    // resolved against and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the layout params come from parent while
    // adding stays under the caller's control. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_open_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenShiftBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a break leaves it on the view that came back
      // null. If both btnSubmit and toolbar are absent, only btnSubmit is reported, since it is
      // checked first.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etEnterAmount;
      TextInputEditText etEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEnterAmount == null) {
        break missingId;
      }

      id = R.id.etVehicle;
      TextInputEditText etVehicle = ViewBindings.findChildViewById(rootView, id);
      if (etVehicle == null) {
        break missingId;
      }

      // There is no lookup and no id update here; a root of any other class fails this cast with
      // ClassCastException, not the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tilEnterAmount;
      TextInputLayout tilEnterAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterAmount == null) {
        break missingId;
      }

      id = R.id.tilVehicle;
      TextInputLayout tilVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOpenShiftBinding((LinearLayout) rootView, btnSubmit, content,
          etEnterAmount, etVehicle, root, tilEnterAmount, tilVehicle, toolbar);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
