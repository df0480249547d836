/*
 * Binds the view_order_total layout, a LinearLayout holding TextViews named for subtotal, delivery
 * charge, tax, store credit, discounts and total, plus separator Views and LinearLayout containers
 * for the discount and store-credit sections. Besides the root it holds nineteen final references.
 * inflate produces the view tree and bind finds every child in a fixed order, throwing on the
 * first one it cannot find, so a binding returned by bind has every field set.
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

public final class ViewOrderTotalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, as are discountsSeparator and storeCreditsSeparator, so bind looks these
   * up without a cast and accepts any view type that has the ID.
   */
  @NonNull
  public final View cartDiscountSeparator;

  @NonNull
  public final View discountsSeparator;

  @NonNull
  public final LinearLayout llCardDiscountNameContainer;

  @NonNull
  public final LinearLayout llCardDiscountTitleContainer;

  @NonNull
  public final LinearLayout llItemDiscountContainer;

  @NonNull
  public final LinearLayout llStoreCredit;

  @NonNull
  public final LinearLayout llTotalDiscount;

  @NonNull
  public final LinearLayout llTotalDiscountContainer;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout llTotalHolder;

  @NonNull
  public final View storeCreditsSeparator;

  @NonNull
  public final TextView tvCardDiscountName;

  @NonNull
  public final TextView tvCartDiscountValue;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvItemDiscount;

  @NonNull
  public final TextView tvStoreCredit;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalDiscount;

  /**
   * Parameters follow the field order, and bind passes its locals by position, so reordering
   * parameters here means reordering the call in bind; the compiler would not catch two swapped
   * neighbours of the same type.
   */
  public ViewOrderTotalBinding(@NonNull LinearLayout rootView,
      @NonNull View cartDiscountSeparator, @NonNull View discountsSeparator,
      @NonNull LinearLayout llCardDiscountNameContainer,
      @NonNull LinearLayout llCardDiscountTitleContainer,
      @NonNull LinearLayout llItemDiscountContainer, @NonNull LinearLayout llStoreCredit,
      @NonNull LinearLayout llTotalDiscount, @NonNull LinearLayout llTotalDiscountContainer,
      @NonNull LinearLayout llTotalHolder, @NonNull View storeCreditsSeparator,
      @NonNull TextView tvCardDiscountName, @NonNull TextView tvCartDiscountValue,
      @NonNull TextView tvDeliveryCharge, @NonNull TextView tvItemDiscount,
      @NonNull TextView tvStoreCredit, @NonNull TextView tvSubTotal, @NonNull TextView tvTax,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalDiscount) {
    this.rootView = rootView;
    this.cartDiscountSeparator = cartDiscountSeparator;
    this.discountsSeparator = discountsSeparator;
    this.llCardDiscountNameContainer = llCardDiscountNameContainer;
    this.llCardDiscountTitleContainer = llCardDiscountTitleContainer;
    this.llItemDiscountContainer = llItemDiscountContainer;
    this.llStoreCredit = llStoreCredit;
    this.llTotalDiscount = llTotalDiscount;
    this.llTotalDiscountContainer = llTotalDiscountContainer;
    this.llTotalHolder = llTotalHolder;
    this.storeCreditsSeparator = storeCreditsSeparator;
    this.tvCardDiscountName = tvCardDiscountName;
    this.tvCartDiscountValue = tvCartDiscountValue;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvItemDiscount = tvItemDiscount;
    this.tvStoreCredit = tvStoreCredit;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalDiscount = tvTotalDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received, which is also llTotalHolder; the covariant
    // return type lets callers use it as a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ViewOrderTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent is fixed to false and the returned root has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; addView attaches the root
    // afterwards only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTotalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and each failure records its ID and breaks out of the
    // block, so only the first missing view is reported; with tvTax and tvTotalAmount both absent,
    // the message names tvTax.
    missingId: {
      // No cast is applied to the separators, whereas the LinearLayout and TextView lookups below
      // throw ClassCastException if the view found under that ID has another type.
      View cartDiscountSeparator = ViewBindings.findChildViewById(rootView, R.id.cartDiscountSeparator);
      if (cartDiscountSeparator == null) {
        id = R.id.cartDiscountSeparator;
        break missingId;
      }
      View discountsSeparator = ViewBindings.findChildViewById(rootView, R.id.discountsSeparator);
      if (discountsSeparator == null) {
        id = R.id.discountsSeparator;
        break missingId;
      }
      LinearLayout llCardDiscountNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llCardDiscountNameContainer);
      if (llCardDiscountNameContainer == null) {
        id = R.id.llCardDiscountNameContainer;
        break missingId;
      }
      LinearLayout llCardDiscountTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llCardDiscountTitleContainer);
      if (llCardDiscountTitleContainer == null) {
        id = R.id.llCardDiscountTitleContainer;
        break missingId;
      }
      LinearLayout llItemDiscountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llItemDiscountContainer);
      if (llItemDiscountContainer == null) {
        id = R.id.llItemDiscountContainer;
        break missingId;
      }
      LinearLayout llStoreCredit = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llStoreCredit);
      if (llStoreCredit == null) {
        id = R.id.llStoreCredit;
        break missingId;
      }
      LinearLayout llTotalDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llTotalDiscount);
      if (llTotalDiscount == null) {
        id = R.id.llTotalDiscount;
        break missingId;
      }
      LinearLayout llTotalDiscountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.llTotalDiscountContainer);
      if (llTotalDiscountContainer == null) {
        id = R.id.llTotalDiscountContainer;
        break missingId;
      }
      // llTotalHolder is the root itself, cast without a lookup, because findChildViewById
      // searches only the root's descendants; unlike the other locals it has no null check.
      LinearLayout llTotalHolder = (LinearLayout) rootView;

      View storeCreditsSeparator = ViewBindings.findChildViewById(rootView, R.id.storeCreditsSeparator);
      if (storeCreditsSeparator == null) {
        id = R.id.storeCreditsSeparator;
        break missingId;
      }
      TextView tvCardDiscountName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCardDiscountName);
      if (tvCardDiscountName == null) {
        id = R.id.tvCardDiscountName;
        break missingId;
      }
      TextView tvCartDiscountValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCartDiscountValue);
      if (tvCartDiscountValue == null) {
        id = R.id.tvCartDiscountValue;
        break missingId;
      }
      TextView tvDeliveryCharge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeliveryCharge);
      if (tvDeliveryCharge == null) {
        id = R.id.tvDeliveryCharge;
        break missingId;
      }
      TextView tvItemDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvItemDiscount);
      if (tvItemDiscount == null) {
        id = R.id.tvItemDiscount;
        break missingId;
      }
      TextView tvStoreCredit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStoreCredit);
      if (tvStoreCredit == null) {
        id = R.id.tvStoreCredit;
        break missingId;
      }
      TextView tvSubTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubTotal);
      if (tvSubTotal == null) {
        id = R.id.tvSubTotal;
        break missingId;
      }
      TextView tvTax = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTax);
      if (tvTax == null) {
        id = R.id.tvTax;
        break missingId;
      }
      TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalAmount);
      if (tvTotalAmount == null) {
        id = R.id.tvTotalAmount;
        break missingId;
      }
      TextView tvTotalDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTotalDiscount);
      if (tvTotalDiscount == null) {
        id = R.id.tvTotalDiscount;
        break missingId;
      }
      // Each local passed here was checked for null above, except llTotalHolder, which is the
      // rootView argument itself.
      return new ViewOrderTotalBinding((LinearLayout) rootView, cartDiscountSeparator,
          discountsSeparator, llCardDiscountNameContainer, llCardDiscountTitleContainer,
          llItemDiscountContainer, llStoreCredit, llTotalDiscount, llTotalDiscountContainer,
          llTotalHolder, storeCreditsSeparator, tvCardDiscountName, tvCartDiscountValue,
          tvDeliveryCharge, tvItemDiscount, tvStoreCredit, tvSubTotal, tvTax, tvTotalAmount,
          tvTotalDiscount);
    }
    // The message carries the entry name, such as tvSubTotal, rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
