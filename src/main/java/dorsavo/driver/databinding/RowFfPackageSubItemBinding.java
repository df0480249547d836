/*
 * Binds the row_ff_package_sub_item layout, a LinearLayout row with a package name text and a
 * package quantity text, so callers reach both through fields instead of repeated lookups. inflate
 * creates the tree and hands it to bind, which requires both IDs to be present and throws for the
 * first one that is not.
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

public final class RowFfPackageSubItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageQty;

  public RowFfPackageSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackageQty) {
    this.rootView = rootView;
    this.tvPackageName = tvPackageName;
    this.tvPackageQty = tvPackageQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFfPackageSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFfPackageSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits parent to supplying layout params; attaching happens through addView,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_ff_package_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFfPackageSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvPackageQty;
      TextView tvPackageQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageQty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails here with
      // ClassCastException.
      return new RowFfPackageSubItemBinding((LinearLayout) rootView, tvPackageName, tvPackageQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
