/*
 * Inflates the amount bottom-sheet layout, or wraps one already inflated, and exposes its done
 * button, chip group, amount display, number keyboard and divider as final fields. Both inflate
 * overloads pass the new view tree to bind. bind looks up each required child by id in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find. The root
 * view also serves as llContent, so the layout root must be a LinearLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.checkout.view.ChipGroupView;
import dorsavo.driver.ui.global.view.AmountView;
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard;

public final class BottomSheetAmountBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object as llContent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnAmountDone;

  @NonNull
  public final ChipGroupView cgvChips;

  /**
   * Not found by id: bind assigns the root view itself, so this field and root point at one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AmountView vAmount;

  @NonNull
  public final NumberKeyboard vKeyboard;

  @NonNull
  public final View viewDash;

  public BottomSheetAmountBinding(@NonNull LinearLayout rootView, @NonNull Button btnAmountDone,
      @NonNull ChipGroupView cgvChips, @NonNull LinearLayout llContent, @NonNull AmountView vAmount,
      @NonNull NumberKeyboard vKeyboard, @NonNull View viewDash) {
    this.root = rootView;
    this.btnAmountDone = btnAmountDone;
    this.cgvChips = cgvChips;
    this.llContent = llContent;
    this.vAmount = vAmount;
    this.vKeyboard = vKeyboard;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below; passing parent still lets
    // the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.bottom_sheet_amount, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAmountBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnAmountDone;
      Button btnAmountDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAmountDone == null) {
        break missingId;
      }

      id = R.id.cgvChips;
      ChipGroupView cgvChips = ViewBindings.findChildViewById(rootView, id);
      if (cgvChips == null) {
        break missingId;
      }

      // This is a cast, not a lookup; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.vAmount;
      AmountView vAmount = ViewBindings.findChildViewById(rootView, id);
      if (vAmount == null) {
        break missingId;
      }

      id = R.id.vKeyboard;
      NumberKeyboard vKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboard == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      return new BottomSheetAmountBinding((LinearLayout) rootView, btnAmountDone, cgvChips,
          llContent, vAmount, vKeyboard, viewDash);
    }
    // For example, if vKeyboard is absent, id is still R.id.vKeyboard when the break happens, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
