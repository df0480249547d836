/*
 * Binds view_amount, a ConstraintLayout with an EditText for the amount and a header TextView.
 * inflate builds the tree, and bind resolves both children or throws a NullPointerException with
 * the resource name of the first missing id.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class ViewAmountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass. Otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvHeaderAmountText;

  public ViewAmountBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAmount,
      @NonNull TextView tvHeaderAmountText) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.tvHeaderAmountText = tvHeaderAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the check below, so a null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.view_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAmountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Lookups run etAmount then tvHeaderAmountText; with both missing, only etAmount is named.
    missingId: {
      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tvHeaderAmountText;
      TextView tvHeaderAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than a missing-view error.
      return new ViewAmountBinding((ConstraintLayout) rootView, etAmount, tvHeaderAmountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
