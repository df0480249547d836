/*
 * Holds typed references to the views of the fragment_receipt layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads create the
 * view tree and pass its root to bind, which looks up seven child views by ID and throws a
 * NullPointerException naming the first one it cannot find. Once the object is built, every field
 * is final and non-null, so callers can use the views without further lookups or null checks.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentReceiptBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNoReceipt;

  @NonNull
  public final Button btnPrintReceipt;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ProgressBar pbPrintReceipt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReceiptText;

  @NonNull
  public final TextView tvSendEmail;

  public FragmentReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNoReceipt, @NonNull Button btnPrintReceipt,
      @NonNull ConstraintLayout clContent, @NonNull ProgressBar pbPrintReceipt,
      @NonNull Toolbar toolbar, @NonNull TextView tvReceiptText, @NonNull TextView tvSendEmail) {
    this.rootView = rootView;
    this.btnNoReceipt = btnNoReceipt;
    this.btnPrintReceipt = btnPrintReceipt;
    this.clContent = clContent;
    this.pbPrintReceipt = pbPrintReceipt;
    this.toolbar = toolbar;
    this.tvReceiptText = tvReceiptText;
    this.tvSendEmail = tvSendEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout parameters
    // and the explicit addView below does the attaching. That call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id holding the ID
    // of the first missing view. If btnPrintReceipt and toolbar are both absent, the error names
    // btnPrintReceipt because it is checked earlier.
    missingId: {
      id = R.id.btnNoReceipt;
      MaterialButton btnNoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnNoReceipt == null) {
        break missingId;
      }

      id = R.id.btnPrintReceipt;
      Button btnPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReceipt == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.pbPrintReceipt;
      ProgressBar pbPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (pbPrintReceipt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvReceiptText;
      TextView tvReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptText == null) {
        break missingId;
      }

      id = R.id.tvSendEmail;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentReceiptBinding((LinearLayout) rootView, btnNoReceipt, btnPrintReceipt,
          clContent, pbPrintReceipt, toolbar, tvReceiptText, tvSendEmail);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
