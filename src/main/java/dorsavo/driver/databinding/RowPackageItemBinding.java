/*
 * Gives typed, final references to the views of the package item row layout, so callers need no
 * repeated id lookups. Either inflate overload builds the tree from R.layout.row_package_item and
 * passes its root to bind. bind finds eight required children in a fixed order, casts the root to
 * LinearLayout and hands everything to the constructor. bind can also wrap a row that is already
 * inflated. The fields are set once, so each instance stays tied to one row.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowPackageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final EditText etCurrentAmount;

  @NonNull
  public final TextView tvBestBy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemTotalAmount;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVendor;

  public RowPackageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnRemove, @NonNull EditText etCurrentAmount,
      @NonNull TextView tvBestBy, @NonNull TextView tvDate, @NonNull TextView tvItemTotalAmount,
      @NonNull TextView tvUid, @NonNull TextView tvVendor) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.etCurrentAmount = etCurrentAmount;
    this.tvBestBy = tvBestBy;
    this.tvDate = tvDate;
    this.tvItemTotalAmount = tvItemTotalAmount;
    this.tvUid = tvUid;
    this.tvVendor = tvVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from the root's
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and addView
    // does any attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.row_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPackageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after it knows which view was missing.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.etCurrentAmount;
      EditText etCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentAmount == null) {
        break missingId;
      }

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

      id = R.id.tvItemTotalAmount;
      TextView tvItemTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotalAmount == null) {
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

      // Reached only when all eight lookups return a view; a root that is not a LinearLayout
      // throws ClassCastException here instead.
      return new RowPackageItemBinding((LinearLayout) rootView, btnAdd, btnRemove, etCurrentAmount,
          tvBestBy, tvDate, tvItemTotalAmount, tvUid, tvVendor);
    }
    // Example: if btnAdd and btnRemove are found but etCurrentAmount is not, id equals
    // R.id.etCurrentAmount and the message ends with its full name, of the form
    // package:id/etCurrentAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
