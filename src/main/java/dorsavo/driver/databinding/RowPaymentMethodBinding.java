/*
 * Binds the payment method row layout to typed view references. inflate builds the tree from
 * R.layout.row_payment_method and passes the root to bind. bind uses the root itself as ccRoot,
 * then looks up four required children in order before calling the constructor. A missing child
 * stops binding with a NullPointerException that names it. Through bind, rootView and ccRoot point
 * to the same ConstraintLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind assigns the cast root to both this field and rootView, so the two refer to one object.
   */
  @NonNull
  public final ConstraintLayout ccRoot;

  @NonNull
  public final ImageButton ivDeletePaymentMethod;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentMethodTitle;

  public RowPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccRoot, @NonNull ImageButton ivDeletePaymentMethod,
      @NonNull LinearLayout llContent, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentMethodTitle) {
    this.rootView = rootView;
    this.ccRoot = ccRoot;
    this.ivDeletePaymentMethod = ivDeletePaymentMethod;
    this.llContent = llContent;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches the root only on request, so a null parent is allowed whenever
    // attachToParent is false.
    View root = inflater.inflate(R.layout.row_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than by lookup, so this entry never reaches the missing-view path; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout ccRoot = (ConstraintLayout) rootView;

      // Lookups run in this order and binding stops at the first gap, so only one missing view is
      // reported even if several are absent.
      id = R.id.ivDeletePaymentMethod;
      ImageButton ivDeletePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePaymentMethod == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      return new RowPaymentMethodBinding((ConstraintLayout) rootView, ccRoot, ivDeletePaymentMethod,
          llContent, tvPaymentAmount, tvPaymentMethodTitle);
    }
    // id holds the failed lookup's identifier, e.g. R.id.llContent when ivDeletePaymentMethod was
    // found and llContent was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
