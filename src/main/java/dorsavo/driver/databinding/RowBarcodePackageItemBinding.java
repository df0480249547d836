/*
 * Holds the best-by, date, uid and vendor text views of one barcode-package row, whose root is a
 * LinearLayout. inflate creates row_barcode_package_item and passes its root to bind. bind looks
 * up the four children in that order, returning the holder when all are present and otherwise
 * throwing with the first missing id's resource name.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowBarcodePackageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBestBy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVendor;

  public RowBarcodePackageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBestBy,
      @NonNull TextView tvDate, @NonNull TextView tvUid, @NonNull TextView tvVendor) {
    this.rootView = rootView;
    this.tvBestBy = tvBestBy;
    this.tvDate = tvDate;
    this.tvUid = tvUid;
    this.tvVendor = tvVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBarcodePackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so its XML layout_ attributes are dropped and it is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBarcodePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_barcode_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBarcodePackageItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // findChildViewById searches the root's descendants, so the four views may sit at any depth
    // under the LinearLayout.
    missingId: {
      id = R.id.tvBestBy;
      TextView tvBestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBestBy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVendor;
      TextView tvVendor = ViewBindings.findChildViewById(rootView, id);
      if (tvVendor == null) {
        break missingId;
      }

      return new RowBarcodePackageItemBinding((LinearLayout) rootView, tvBestBy, tvDate, tvUid,
          tvVendor);
    }
    // For a layout lacking only tvVendor, the first three lookups pass, id is left at
    // R.id.tvVendor, and the message ends in id/tvVendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
