/*
 * Binds the printer row layout to typed references, including its Guideline, image, progress bar
 * and two text views. inflate builds the tree from R.layout.row_printer and calls bind, which
 * looks up five required children in order. Only after all of them are found is the constructor
 * called, with the root cast to ConstraintLayout. The first missing child is reported by resource
 * name in a NullPointerException.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowPrinterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up like every other child, so a layout without this Guideline fails bind even though a
   * Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imDefault;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  public RowPrinterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull ImageView imDefault, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvMacAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.imDefault = imDefault;
    this.pbProgress = pbProgress;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens only through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrinterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled break leaves id at the lookup that failed, which is read after the block.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imDefault;
      ImageView imDefault = ViewBindings.findChildViewById(rootView, id);
      if (imDefault == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvMacAddress;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when guideline2, imDefault, pbProgress, tvMacAddress and tvName are all
      // present.
      return new RowPrinterBinding((ConstraintLayout) rootView, guideline2, imDefault, pbProgress,
          tvMacAddress, tvName);
    }
    // Example: if the layout has no progress bar, id equals R.id.pbProgress and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
