/*
 * Gives typed access to every child of the row_ondemand_order_card layout through public final
 * fields. The fields, their types and the lookup order match RowHubOrderCardBinding one for one,
 * and the only difference is the layout resource that inflate loads. The inflate overloads create
 * the tree and delegate to bind. bind resolves nineteen children by id, treats the CardView root
 * itself as cvCard, and fails fast with a NullPointerException naming the first id it cannot find.
 * A successful bind therefore always yields a binding whose fields are all non-null.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeLayout;
import dorsavo.driver.ui.order.view.OrderStatusView;

public final class RowOndemandOrderCardBinding implements ViewBinding {
  /**
   * Root of the inflated card. getRoot hands it out, and it is the same object as cvCard.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not looked up by id. bind assigns the cast root here, so this field and rootView refer to one
   * view.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final FrameLayout flLeftAction;

  @NonNull
  public final FrameLayout flRightAction;

  @NonNull
  public final Guideline guidelineContent;

  @NonNull
  public final Guideline guidelineEndContent;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDeliveryTimeAmPm;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final TextView tvItemsCount;

  @NonNull
  public final TextView tvLeftAction;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvRightAction;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final View vLeftBackground;

  @NonNull
  public final View vRightBackground;

  @NonNull
  public final OrderStatusView vStatus;

  /**
   * Assigns the arguments directly with no validation. Callers that bypass bind must supply
   * non-null views themselves.
   */
  public RowOndemandOrderCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvCard,
      @NonNull FrameLayout flLeftAction, @NonNull FrameLayout flRightAction,
      @NonNull Guideline guidelineContent, @NonNull Guideline guidelineEndContent,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvDeliveryTimeAmPm,
      @NonNull AppCompatTextView tvDistance, @NonNull TextView tvItemsCount,
      @NonNull TextView tvLeftAction, @NonNull TextView tvNumber, @NonNull TextView tvPatientName,
      @NonNull TextView tvRightAction, @NonNull TextView tvTotalAmount,
      @NonNull View vLeftBackground, @NonNull View vRightBackground,
      @NonNull OrderStatusView vStatus) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvCard = cvCard;
    this.flLeftAction = flLeftAction;
    this.flRightAction = flRightAction;
    this.guidelineContent = guidelineContent;
    this.guidelineEndContent = guidelineEndContent;
    this.swipeLayout = swipeLayout;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimeAmPm = tvDeliveryTimeAmPm;
    this.tvDistance = tvDistance;
    this.tvItemsCount = tvItemsCount;
    this.tvLeftAction = tvLeftAction;
    this.tvNumber = tvNumber;
    this.tvPatientName = tvPatientName;
    this.tvRightAction = tvRightAction;
    this.tvTotalAmount = tvTotalAmount;
    this.vLeftBackground = vLeftBackground;
    this.vRightBackground = vRightBackground;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for cases with no container. The root is left detached, and any layout_
   * attributes on it have no parent to produce LayoutParams from.
   */
  @NonNull
  public static RowOndemandOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOndemandOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A supplied parent only supplies LayoutParams for
    // the root, and the attach is done explicitly on the next line.
    View root = inflater.inflate(R.layout.row_ondemand_order_card, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. Because the add precedes bind, a missing child still leaves the root
    // inside the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a CardView. Each required id is resolved in
   * the order listed, and the method stops at the first one that is absent, so a layout lacking
   * several views reports them one at a time.
   */
  @NonNull
  public static RowOndemandOrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before every lookup is what lets the code after the block know which view was
      // missing.
      id = R.id.clContent;
      // The search covers only the root's descendants, never the root. A match of the wrong class
      // throws ClassCastException at this assignment instead of reaching the missing-id path.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root cannot be found by the child search, so it is cast directly. A layout whose root
      // is not a CardView fails here with ClassCastException.
      CardView cvCard = (CardView) rootView;

      id = R.id.flLeftAction;
      FrameLayout flLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (flLeftAction == null) {
        break missingId;
      }

      id = R.id.flRightAction;
      FrameLayout flRightAction = ViewBindings.findChildViewById(rootView, id);
      if (flRightAction == null) {
        break missingId;
      }

      id = R.id.guidelineContent;
      Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContent == null) {
        break missingId;
      }

      id = R.id.guidelineEndContent;
      Guideline guidelineEndContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTimeAmPm;
      TextView tvDeliveryTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeAmPm == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvItemsCount;
      TextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }

      id = R.id.tvLeftAction;
      TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvRightAction;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.vLeftBackground;
      View vLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBackground == null) {
        break missingId;
      }

      id = R.id.vRightBackground;
      View vRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (vRightBackground == null) {
        break missingId;
      }

      id = R.id.vStatus;
      OrderStatusView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Runs only when none of the nineteen lookups broke out. The second cast of rootView fills
      // the rootView field with the same object already stored in cvCard.
      return new RowOndemandOrderCardBinding((CardView) rootView, clContent, cvCard, flLeftAction,
          flRightAction, guidelineContent, guidelineEndContent, swipeLayout, tvDeliveryAddress,
          tvDeliveryTime, tvDeliveryTimeAmPm, tvDistance, tvItemsCount, tvLeftAction, tvNumber,
          tvPatientName, tvRightAction, tvTotalAmount, vLeftBackground, vRightBackground, vStatus);
    }
    // Resolves the id to a name like package:id/vStatus. For instance, if only vStatus is absent,
    // the eighteen earlier lookups pass, id holds R.id.vStatus, and the thrown message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
