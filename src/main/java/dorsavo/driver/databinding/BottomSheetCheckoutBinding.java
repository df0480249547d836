/*
 * Inflates or wraps the checkout bottom sheet: a LinearLayout root that holds a payment-method
 * list, a heading text view and a divider. bind looks up those three ids in order and returns the
 * binding once all exist. Otherwise it throws NullPointerException naming the first id that was
 * absent. Both inflate overloads hand their result to bind.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class BottomSheetCheckoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView tvHowToPay;

  @NonNull
  public final View viewDash;

  public BottomSheetCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaymentMethods, @NonNull TextView tvHowToPay,
      @NonNull View viewDash) {
    this.root = rootView;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvHowToPay = tvHowToPay;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps whatever layout params the inflater gives it
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching is done by hand below, and parent only informs the layout
    // params.
    View root = inflater.inflate(R.layout.bottom_sheet_checkout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCheckoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message after a break names the missing one.
    int id;
    missingId: {
      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.tvHowToPay;
      TextView tvHowToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToPay == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails with ClassCastException here, not with the missing-view error.
      return new BottomSheetCheckoutBinding((LinearLayout) rootView, rvPaymentMethods, tvHowToPay,
          viewDash);
    }
    // For example, if tvHowToPay is absent, id remains R.id.tvHowToPay and the message carries its
    // package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
