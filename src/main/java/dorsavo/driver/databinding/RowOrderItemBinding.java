/*
 * Maps the row_order_item layout onto typed, final view fields. inflate builds the tree and calls
 * bind, which treats the ConstraintLayout root as clRoot, looks up eight children by id in a fixed
 * order, and throws a NullPointerException naming the first one it cannot find. On success, every
 * field is non-null and rootView and clRoot are the same object.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowOrderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivRotation;

  @NonNull
  public final LinearLayout llDetailsContainer;

  @NonNull
  public final LinearLayout llShowDetails;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTaxExempt;

  public RowOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivRotation, @NonNull LinearLayout llDetailsContainer,
      @NonNull LinearLayout llShowDetails, @NonNull TextView tvDetails, @NonNull TextView tvItem,
      @NonNull TextView tvPrice, @NonNull TextView tvQty, @NonNull TextView tvTaxExempt) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivRotation = ivRotation;
    this.llDetailsContainer = llDetailsContainer;
    this.llShowDetails = llShowDetails;
    this.tvDetails = tvDetails;
    this.tvItem = tvItem;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvTaxExempt = tvTaxExempt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes the root's LayoutParams.
    // Attaching is left to the check below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.row_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById never returns the root, so the root is cast here. A root of
      // another class throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The first id is assigned before any break can happen, so id always holds a value when the
      // block is left early.
      id = R.id.ivRotation;
      ImageView ivRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      id = R.id.llDetailsContainer;
      LinearLayout llDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsContainer == null) {
        break missingId;
      }

      id = R.id.llShowDetails;
      LinearLayout llShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetails == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTaxExempt;
      TextView tvTaxExempt = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxExempt == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, for example when tvTaxExempt, the last
      // one checked, is present too.
      return new RowOrderItemBinding((ConstraintLayout) rootView, clRoot, ivRotation,
          llDetailsContainer, llShowDetails, tvDetails, tvItem, tvPrice, tvQty, tvTaxExempt);
    }
    // Produces a name of the form package:id/entry for the first missing view. If tvPrice is
    // absent, the message ends in id/tvPrice, even when tvQty and tvTaxExempt are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
