/*
 * Binds the view_order_item_discount_text layout, a LinearLayout row pairing a discount-name
 * TextView with a discount-value TextView. inflate builds the view tree and optionally attaches
 * it, and bind then finds the two children, throwing if either is missing.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class ViewOrderItemDiscountTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountValue;

  public ViewOrderItemDiscountTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscountName, @NonNull TextView tvDiscountValue) {
    this.rootView = rootView;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountValue = tvDiscountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderItemDiscountTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container; the result is detached and its root has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderItemDiscountTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_item_discount_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderItemDiscountTextBinding bind(@NonNull View rootView) {
    int id;
    // If tvDiscountName is missing, the value view is never searched for, so a layout that lacks
    // both reports only tvDiscountName.
    missingId: {
      TextView tvDiscountName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDiscountName);
      if (tvDiscountName == null) {
        id = R.id.tvDiscountName;
        break missingId;
      }
      TextView tvDiscountValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDiscountValue);
      if (tvDiscountValue == null) {
        id = R.id.tvDiscountValue;
        break missingId;
      }
      return new ViewOrderItemDiscountTextBinding((LinearLayout) rootView, tvDiscountName,
          tvDiscountValue);
    }
    // The resource name is built only on this failure path, so a successful bind does no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
