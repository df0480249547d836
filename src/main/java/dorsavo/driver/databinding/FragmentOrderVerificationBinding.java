/*
 * Wraps an inflated verification screen layout in an object that exposes its views as final
 * fields, each typed as the layout declares it. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or hand an existing root to bind directly. bind
 * looks up each required child by id and builds the object only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. getRoot returns the same root view
 * that bind received.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.barcodex.BarcodeX;
import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;
import dorsavo.driver.ui.verification.view.FinderView;
import dorsavo.driver.ui.verification.view.VerificationNotificationView;

/**
 * Holds typed references to the views of the fragment_order_verification layout.
 */
public final class FragmentOrderVerificationBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it is the same object as clRoot, because bind passes the one
   * root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGrantCameraPermission;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flRoundedBackground;

  @NonNull
  public final FinderView fvFinder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final VerificationNotificationView vNotification;

  @NonNull
  public final BarcodeX vScanner;

  public FragmentOrderVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGrantCameraPermission, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flRoundedBackground, @NonNull FinderView fvFinder,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescription,
      @NonNull VerificationNotificationView vNotification, @NonNull BarcodeX vScanner) {
    this.rootView = rootView;
    this.btnGrantCameraPermission = btnGrantCameraPermission;
    this.clRoot = clRoot;
    this.flRoundedBackground = flRoundedBackground;
    this.fvFinder = fvFinder;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.vNotification = vNotification;
    this.vScanner = vScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so when attachToParent is true the root is added exactly
    // once, by the branch below; a true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderVerificationBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so a null result that breaks out of the labeled
    // block leaves id naming the absent view; for example, if every view but vScanner exists, the
    // message names vScanner.
    int id;
    missingId: {
      id = R.id.btnGrantCameraPermission;
      Button btnGrantCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantCameraPermission == null) {
        break missingId;
      }

      // clRoot is not looked up: the root itself is cast, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flRoundedBackground;
      FrameLayout flRoundedBackground = ViewBindings.findChildViewById(rootView, id);
      if (flRoundedBackground == null) {
        break missingId;
      }

      id = R.id.fvFinder;
      FinderView fvFinder = ViewBindings.findChildViewById(rootView, id);
      if (fvFinder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vNotification;
      VerificationNotificationView vNotification = ViewBindings.findChildViewById(rootView, id);
      if (vNotification == null) {
        break missingId;
      }

      id = R.id.vScanner;
      BarcodeX vScanner = ViewBindings.findChildViewById(rootView, id);
      if (vScanner == null) {
        break missingId;
      }

      return new FragmentOrderVerificationBinding((ConstraintLayout) rootView,
          btnGrantCameraPermission, clRoot, flRoundedBackground, fvFinder, toolbar, tvDescription,
          vNotification, vScanner);
    }
    // getResourceName turns the stored integer id into its resource name, so the message shows a
    // name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
