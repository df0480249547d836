/*
 * Binds the drop-payout layout, whose root is a LinearLayout, to typed fields for a done button, a
 * content container, a toolbar, an amount display and a number keyboard. inflate builds the tree
 * and hands its root to bind. bind finds the five children by ID in order and throws if any is
 * absent, so a binding it builds never has a null field.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.AmountView;
import dorsavo.driver.ui.global.view.Toolbar;
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard;

/**
 * Holds typed references to the views of the fragment_drop_payout layout.
 */
public final class FragmentDropPayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AmountView vAmount;

  @NonNull
  public final NumberKeyboard vAmountKeyboard;

  public FragmentDropPayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ConstraintLayout clContent, @NonNull Toolbar toolbar, @NonNull AmountView vAmount,
      @NonNull NumberKeyboard vAmountKeyboard) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clContent = clContent;
    this.toolbar = toolbar;
    this.vAmount = vAmount;
    this.vAmountKeyboard = vAmountKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach, so the returned view
    // is the layout root that bind expects. Attaching follows only if asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_drop_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropPayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break out of the labeled block it names the first
    // absent view. For example, it holds R.id.clContent when btnDone was found but clContent was
    // not.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vAmount;
      AmountView vAmount = ViewBindings.findChildViewById(rootView, id);
      if (vAmount == null) {
        break missingId;
      }

      id = R.id.vAmountKeyboard;
      NumberKeyboard vAmountKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vAmountKeyboard == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the view given to bind is a
      // LinearLayout.
      return new FragmentDropPayoutBinding((LinearLayout) rootView, btnDone, clContent, toolbar,
          vAmount, vAmountKeyboard);
    }
    // The missing ID is turned into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
