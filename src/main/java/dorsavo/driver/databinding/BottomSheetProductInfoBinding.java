/*
 * Inflates or wraps the product-info bottom sheet, a LinearLayout root with an icon, a text view
 * and a divider. bsMoreSelector is not looked up: it is the root itself, so it and root reference
 * the same LinearLayout. bind finds the three child ids in order and throws NullPointerException
 * with the first missing id's resource name. Both inflate overloads finish in bind.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class BottomSheetProductInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root; bind takes it from the root view instead of searching by id.
   */
  @NonNull
  public final LinearLayout bsMoreSelector;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewDash;

  public BottomSheetProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsMoreSelector, @NonNull ImageView ivIcon, @NonNull TextView tvText,
      @NonNull View viewDash) {
    this.root = rootView;
    this.bsMoreSelector = bsMoreSelector;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only guides the layout params, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_product_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductInfoBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the message after a break names the absent view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root fails with
      // ClassCastException before the id checks.
      LinearLayout bsMoreSelector = (LinearLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      return new BottomSheetProductInfoBinding((LinearLayout) rootView, bsMoreSelector, ivIcon,
          tvText, viewDash);
    }
    // For example, if tvText is absent, id is R.id.tvText and the viewDash lookup never runs; the
    // message names tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
