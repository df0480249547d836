/*
 * Binds the payment method selector row to typed references for its icon and two text views.
 * inflate creates the tree from R.layout.row_payment_method_selector, and bind checks that each
 * required child exists before building the instance. A missing child raises a
 * NullPointerException naming its resource. The root must be a ConstraintLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowPaymentMethodSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  public RowPaymentMethodSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPaymentIcon, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvPaymentMethodTitle) {
    this.rootView = rootView;
    this.ivPaymentIcon = ivPaymentIcon;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_payment_method_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left at the identifier that failed.
    missingId: {
      id = R.id.ivPaymentIcon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      // Runs only after all three children are found; the root cast throws ClassCastException for
      // any other root type.
      return new RowPaymentMethodSelectorBinding((ConstraintLayout) rootView, ivPaymentIcon,
          tvAvailableAmount, tvPaymentMethodTitle);
    }
    // Turns the failed id into its full resource name for the error, e.g. the name of
    // R.id.tvAvailableAmount when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
