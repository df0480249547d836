/*
 * Keeps direct references to the views of the barcode package control screen. The inflate
 * overloads build R.layout.fragment_barcode_package_control and pass the tree to bind. bind
 * resolves seven child views by ID in a fixed order, then builds the holder with final fields. If
 * any ID is absent, binding stops with a NullPointerException that names the ID. getRoot hands
 * back the outer LinearLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentBarcodePackageControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView rvPackageItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View vSectionDivider;

  /**
   * Arguments are matched by position only, so the call in bind must list them in this same order.
   * tvBarcode and tvItemName share a type, so swapping them would still compile.
   */
  public FragmentBarcodePackageControlBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout llTopBar,
      @NonNull RecyclerView rvPackageItems, @NonNull Toolbar toolbar, @NonNull TextView tvBarcode,
      @NonNull TextView tvItemName, @NonNull View vSectionDivider) {
    this.rootView = rootView;
    this.content = content;
    this.llTopBar = llTopBar;
    this.rvPackageItems = rvPackageItems;
    this.toolbar = toolbar;
    this.tvBarcode = tvBarcode;
    this.tvItemName = tvItemName;
    this.vSectionDivider = vSectionDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodePackageControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodePackageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call so that the layout root comes back instead of
    // the parent. The real attach is the addView below.
    View root = inflater.inflate(R.layout.fragment_barcode_package_control, parent, false);
    // A true flag with a null parent fails here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodePackageControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each break jumps to the code after this block, where id still holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's children and their subtrees, not the root itself. An
      // ID set on the root LinearLayout would not be found this way.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rvPackageItems;
      RecyclerView rvPackageItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPackageItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBarcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.vSectionDivider;
      View vSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSectionDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBarcodePackageControlBinding((LinearLayout) rootView, content, llTopBar,
          rvPackageItems, toolbar, tvBarcode, tvItemName, vSectionDivider);
    }
    // Gives the readable package:type/entry name for the failed ID, so the error names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
