/*
 * Binds the fragment_register layout, rooted in a LinearLayout, to final fields for eleven child
 * views: an image button, a content container, a progress bar, six text views, a NumberKeyboard
 * and a PinView. Both inflate overloads build the view tree and pass its root to bind, which
 * resolves each child by ID in declaration order. When a child is missing, bind reports the first
 * absent one by resource name in a NullPointerException instead of returning a partly filled
 * binding, so a returned object always has all eleven references.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.PinView;
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The layout root itself. It is never looked up, only cast in bind, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibLogout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPinMessage;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvShiftInfo;

  @NonNull
  public final TextView tvShiftStatus;

  @NonNull
  public final TextView tvTrial;

  /**
   * Typed as the custom NumberKeyboard, so the view found under vPassCode must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NumberKeyboard vPassCode;

  @NonNull
  public final PinView vPinView;

  public FragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibLogout,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvAppVersion, @NonNull TextView tvPinMessage,
      @NonNull TextView tvRegisterName, @NonNull TextView tvShiftInfo,
      @NonNull TextView tvShiftStatus, @NonNull TextView tvTrial, @NonNull NumberKeyboard vPassCode,
      @NonNull PinView vPinView) {
    this.rootView = rootView;
    this.ibLogout = ibLogout;
    this.llContent = llContent;
    this.pbLoading = pbLoading;
    this.tvAppVersion = tvAppVersion;
    this.tvPinMessage = tvPinMessage;
    this.tvRegisterName = tvRegisterName;
    this.tvShiftInfo = tvShiftInfo;
    this.tvShiftStatus = tvShiftStatus;
    this.tvTrial = tvTrial;
    this.vPassCode = vPassCode;
    this.vPinView = vPinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the inflated root detached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand below instead, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records the ID it is about to search for. A break therefore leaves id
    // pointing at the missing view, and the code after the block can name it. With eleven lookups,
    // a missing vPinView is reported only after the other ten searches have run.
    missingId: {
      id = R.id.ibLogout;
      ImageButton ibLogout = ViewBindings.findChildViewById(rootView, id);
      if (ibLogout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      TextView tvPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterName;
      TextView tvRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.tvShiftInfo;
      TextView tvShiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftInfo == null) {
        break missingId;
      }

      id = R.id.tvShiftStatus;
      TextView tvShiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftStatus == null) {
        break missingId;
      }

      id = R.id.tvTrial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.vPassCode;
      // The search result is assigned straight to NumberKeyboard; the same holds for PinView
      // below. A view of another class under either ID would fail here rather than produce a null.
      NumberKeyboard vPassCode = ViewBindings.findChildViewById(rootView, id);
      if (vPassCode == null) {
        break missingId;
      }

      id = R.id.vPinView;
      PinView vPinView = ViewBindings.findChildViewById(rootView, id);
      if (vPinView == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point. The cast requires the root to be a
      // LinearLayout.
      return new FragmentRegisterBinding((LinearLayout) rootView, ibLogout, llContent, pbLoading,
          tvAppVersion, tvPinMessage, tvRegisterName, tvShiftInfo, tvShiftStatus, tvTrial, vPassCode,
          vPinView);
    }
    // The resource name of the first missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
