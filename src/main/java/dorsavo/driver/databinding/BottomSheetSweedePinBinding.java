/*
 * Wraps an inflated bottom_sheet_sweede_pin layout, keeping typed references to its LinearLayout
 * root and four children: a button, a text field, a progress bar and a NumberKeyboard. Both
 * inflate overloads inflate without attaching, optionally add the root to parent, and then call
 * bind. bind looks up the children in the order btnCheckPin, etSweedePin, pbSweedePin,
 * vPinKeyboard and stops at the first one not found. The exception it throws names that id through
 * its resource name, so only the first missing view is reported even if several are absent. The
 * constructor takes views already found and does no checks of its own.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard;

/**
 * Holds typed references to the views of the bottom_sheet_sweede_pin layout.
 */
public final class BottomSheetSweedePinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCheckPin;

  @NonNull
  public final EditText etSweedePin;

  @NonNull
  public final ProgressBar pbSweedePin;

  /**
   * Typed as the app's NumberKeyboard, so the view found under this id must be that class.
   */
  @NonNull
  public final NumberKeyboard vPinKeyboard;

  public BottomSheetSweedePinBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckPin,
      @NonNull EditText etSweedePin, @NonNull ProgressBar pbSweedePin,
      @NonNull NumberKeyboard vPinKeyboard) {
    this.rootView = rootView;
    this.btnCheckPin = btnCheckPin;
    this.etSweedePin = etSweedePin;
    this.pbSweedePin = pbSweedePin;
    this.vPinKeyboard = vPinKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSweedePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSweedePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail on parent.addView, so callers pass a
    // parent whenever they ask for attachment.
    View root = inflater.inflate(R.layout.bottom_sheet_sweede_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSweedePinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, with id holding the first missing view's id.
    missingId: {
      id = R.id.btnCheckPin;
      Button btnCheckPin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPin == null) {
        break missingId;
      }

      id = R.id.etSweedePin;
      EditText etSweedePin = ViewBindings.findChildViewById(rootView, id);
      if (etSweedePin == null) {
        break missingId;
      }

      id = R.id.pbSweedePin;
      ProgressBar pbSweedePin = ViewBindings.findChildViewById(rootView, id);
      if (pbSweedePin == null) {
        break missingId;
      }

      id = R.id.vPinKeyboard;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException on assignment rather than returning null.
      NumberKeyboard vPinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vPinKeyboard == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to LinearLayout here.
      return new BottomSheetSweedePinBinding((LinearLayout) rootView, btnCheckPin, etSweedePin,
          pbSweedePin, vPinKeyboard);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
