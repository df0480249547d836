/*
 * Holds typed references to the views of fragment_order_fulfillment, whose root is a
 * ConstraintLayout, in 16 final fields; clRoot and rootView are the same root object. inflate
 * creates the tree and calls bind. bind finds the other 14 children by id, one after another, and
 * aborts at the first absent one with a NullPointerException naming that id. The binding keeps no
 * other state, and getRoot returns the ConstraintLayout root for the fragment to show.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import dorsavo.barcodex.BarcodeX;
import dorsavo.driver.R;
import dorsavo.driver.ui.verification.view.FinderView;

public final class FragmentOrderFulfillmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its ConstraintLayout type comes from bind's cast, so the layout root must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCameraPermissions;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageView btnFlashlight;

  @NonNull
  public final ImageView btnFulfillmentHelp;

  @NonNull
  public final Button btnMarkFulfilled;

  @NonNull
  public final ConstraintLayout clCameraContainer;

  /**
   * Same object as rootView under the layout's root id name; bind sets it by casting, not by
   * searching.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FinderView fvCameraFinder;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearProgressIndicator pbList;

  @NonNull
  public final RecyclerView rvFulfillment;

  @NonNull
  public final TextView tvCameraPermissions;

  @NonNull
  public final TextView tvFulfillmentTimer;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * Uses the BarcodeX view class, so the vScanner id in the layout must refer to that class or its
   * subclass.
   */
  @NonNull
  public final BarcodeX vScanner;

  /**
   * Assigns each argument directly without checking it. Calling bind guarantees that every
   * argument was found; a direct caller takes on that duty.
   */
  public FragmentOrderFulfillmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCameraPermissions, @NonNull ImageButton btnCancel,
      @NonNull ImageView btnFlashlight, @NonNull ImageView btnFulfillmentHelp,
      @NonNull Button btnMarkFulfilled, @NonNull ConstraintLayout clCameraContainer,
      @NonNull ConstraintLayout clRoot, @NonNull FinderView fvCameraFinder,
      @NonNull LinearLayout llToolbar, @NonNull LinearProgressIndicator pbList,
      @NonNull RecyclerView rvFulfillment, @NonNull TextView tvCameraPermissions,
      @NonNull TextView tvFulfillmentTimer, @NonNull TextView tvOrderNumber,
      @NonNull BarcodeX vScanner) {
    this.rootView = rootView;
    this.btnCameraPermissions = btnCameraPermissions;
    this.btnCancel = btnCancel;
    this.btnFlashlight = btnFlashlight;
    this.btnFulfillmentHelp = btnFulfillmentHelp;
    this.btnMarkFulfilled = btnMarkFulfilled;
    this.clCameraContainer = clCameraContainer;
    this.clRoot = clRoot;
    this.fvCameraFinder = fvCameraFinder;
    this.llToolbar = llToolbar;
    this.pbList = pbList;
    this.rvFulfillment = rvFulfillment;
    this.tvCameraPermissions = tvCameraPermissions;
    this.tvFulfillmentTimer = tvFulfillmentTimer;
    this.tvOrderNumber = tvOrderNumber;
    this.vScanner = vScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets parent supply layout params while leaving attachment to
    // the addView call. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderFulfillmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      // id is set before each search so a break leaves it on the missing view. With btnCancel and
      // vScanner both missing, the message names btnCancel, the earlier check.
      id = R.id.btnCameraPermissions;
      Button btnCameraPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPermissions == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFlashlight;
      // The result type is inferred from the local variable, so a view with this id but not of
      // ImageView type throws ClassCastException rather than the missing-view error.
      ImageView btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.btnFulfillmentHelp;
      ImageView btnFulfillmentHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnFulfillmentHelp == null) {
        break missingId;
      }

      id = R.id.btnMarkFulfilled;
      Button btnMarkFulfilled = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkFulfilled == null) {
        break missingId;
      }

      id = R.id.clCameraContainer;
      ConstraintLayout clCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCameraContainer == null) {
        break missingId;
      }

      // The cast skips the id step, so if the root is some other class the failure is a
      // ClassCastException, not the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fvCameraFinder;
      FinderView fvCameraFinder = ViewBindings.findChildViewById(rootView, id);
      if (fvCameraFinder == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.pbList;
      LinearProgressIndicator pbList = ViewBindings.findChildViewById(rootView, id);
      if (pbList == null) {
        break missingId;
      }

      id = R.id.rvFulfillment;
      RecyclerView rvFulfillment = ViewBindings.findChildViewById(rootView, id);
      if (rvFulfillment == null) {
        break missingId;
      }

      id = R.id.tvCameraPermissions;
      TextView tvCameraPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPermissions == null) {
        break missingId;
      }

      id = R.id.tvFulfillmentTimer;
      TextView tvFulfillmentTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvFulfillmentTimer == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.vScanner;
      BarcodeX vScanner = ViewBindings.findChildViewById(rootView, id);
      if (vScanner == null) {
        break missingId;
      }

      // Argument order must match the constructor. Pairs of the same type, such as the two Buttons
      // or the two ImageViews, would still compile if swapped and would end up in the wrong
      // fields.
      return new FragmentOrderFulfillmentBinding((ConstraintLayout) rootView,
          btnCameraPermissions, btnCancel, btnFlashlight, btnFulfillmentHelp, btnMarkFulfilled,
          clCameraContainer, clRoot, fvCameraFinder, llToolbar, pbList, rvFulfillment,
          tvCameraPermissions, tvFulfillmentTimer, tvOrderNumber, vScanner);
    }
    // Only reached through a break; getResourceName gives the package:type/name form of the
    // failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
