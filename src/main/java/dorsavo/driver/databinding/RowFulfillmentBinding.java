/*
 * Binds the row_fulfillment layout, a CardView row containing a swipe container, card backgrounds,
 * item name and quantity texts, a package-quantity area with an arrow image, add and delete action
 * texts, a progress bar, a divider and a nested RecyclerView of packages. inflate produces the
 * tree and always routes it through bind, which resolves 15 required children by ID in the order
 * the fields are declared. bind then either builds the binding from them or throws for the first
 * ID not found.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeLayout;

public final class RowFulfillmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout flCardBackground;

  @NonNull
  public final ImageView imPackageQtyArrow;

  @NonNull
  public final ImageView ivPlus1;

  @NonNull
  public final LinearLayout llCardBackground;

  @NonNull
  public final LinearLayout llPackageQty;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * rvPackages is just the RecyclerView that bind found; nothing here gives it an adapter or a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvAddItem;

  @NonNull
  public final TextView tvDeleteItem;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPackageQty;

  @NonNull
  public final TextView tvItemQty;

  @NonNull
  public final TextView tvPieces;

  @NonNull
  public final View vSectionDivider;

  /**
   * The constructor stores the views it is given without checking them, so calling it directly
   * skips the missing-ID checks that bind performs.
   */
  public RowFulfillmentBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flCardBackground, @NonNull ImageView imPackageQtyArrow,
      @NonNull ImageView ivPlus1, @NonNull LinearLayout llCardBackground,
      @NonNull LinearLayout llPackageQty, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvPackages, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvAddItem, @NonNull TextView tvDeleteItem, @NonNull TextView tvItemName,
      @NonNull TextView tvItemPackageQty, @NonNull TextView tvItemQty, @NonNull TextView tvPieces,
      @NonNull View vSectionDivider) {
    this.rootView = rootView;
    this.flCardBackground = flCardBackground;
    this.imPackageQtyArrow = imPackageQtyArrow;
    this.ivPlus1 = ivPlus1;
    this.llCardBackground = llCardBackground;
    this.llPackageQty = llPackageQty;
    this.pbProgress = pbProgress;
    this.rvPackages = rvPackages;
    this.swipeLayout = swipeLayout;
    this.tvAddItem = tvAddItem;
    this.tvDeleteItem = tvDeleteItem;
    this.tvItemName = tvItemName;
    this.tvItemPackageQty = tvItemPackageQty;
    this.tvItemQty = tvItemQty;
    this.tvPieces = tvPieces;
    this.vSectionDivider = vSectionDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; parent, when present, only provides layout
    // params, and addView attaches the row afterwards, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFulfillmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so that a break leaves the failing one in place; for example,
    // if both ivPlus1 and tvPieces are absent, the break at ivPlus1 ends the search and only
    // ivPlus1 is reported.
    int id;
    missingId: {
      id = R.id.flCardBackground;
      FrameLayout flCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (flCardBackground == null) {
        break missingId;
      }

      id = R.id.imPackageQtyArrow;
      ImageView imPackageQtyArrow = ViewBindings.findChildViewById(rootView, id);
      if (imPackageQtyArrow == null) {
        break missingId;
      }

      id = R.id.ivPlus1;
      ImageView ivPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus1 == null) {
        break missingId;
      }

      id = R.id.llCardBackground;
      LinearLayout llCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (llCardBackground == null) {
        break missingId;
      }

      id = R.id.llPackageQty;
      LinearLayout llPackageQty = ViewBindings.findChildViewById(rootView, id);
      if (llPackageQty == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvAddItem;
      TextView tvAddItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItem == null) {
        break missingId;
      }

      id = R.id.tvDeleteItem;
      TextView tvDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteItem == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemPackageQty;
      TextView tvItemPackageQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPackageQty == null) {
        break missingId;
      }

      id = R.id.tvItemQty;
      TextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tvPieces;
      TextView tvPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvPieces == null) {
        break missingId;
      }

      id = R.id.vSectionDivider;
      View vSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSectionDivider == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all 15 lookups, so a root of another type
      // passes every lookup and then fails with ClassCastException.
      return new RowFulfillmentBinding((CardView) rootView, flCardBackground, imPackageQtyArrow,
          ivPlus1, llCardBackground, llPackageQty, pbProgress, rvPackages, swipeLayout, tvAddItem,
          tvDeleteItem, tvItemName, tvItemPackageQty, tvItemQty, tvPieces, vSectionDivider);
    }
    // The NullPointerException message is the text "Missing required view with ID: " followed by
    // the full resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
