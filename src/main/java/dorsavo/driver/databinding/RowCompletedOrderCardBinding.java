/*
 * Binds the row_completed_order_card layout, a CardView root holding a swipe container with left
 * and right action areas and their backgrounds, a content ConstraintLayout with two guidelines,
 * delivery address and time texts, item count, number, patient name and total amount texts, and an
 * OrderStatusView. inflate creates the tree and always hands it to bind, which resolves every
 * required child by ID in a fixed order and then either builds the binding or throws for the first
 * missing one. The root appears twice in the result, as rootView and as cvCard, so both fields
 * refer to the same CardView.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeLayout;
import dorsavo.driver.ui.order.view.OrderStatusView;

public final class RowCompletedOrderCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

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

  /**
   * The lookup result is cast to SwipeLayout, so a different view class under this ID fails in
   * bind with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDeliveryTimeAmPm;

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

  /**
   * bind assigns the lookup for this ID to an OrderStatusView, so the layout must hold that class
   * here or the cast fails.
   */
  @NonNull
  public final OrderStatusView vStatus;

  public RowCompletedOrderCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvCard,
      @NonNull FrameLayout flLeftAction, @NonNull FrameLayout flRightAction,
      @NonNull Guideline guidelineContent, @NonNull Guideline guidelineEndContent,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvDeliveryTimeAmPm,
      @NonNull TextView tvItemsCount, @NonNull TextView tvLeftAction, @NonNull TextView tvNumber,
      @NonNull TextView tvPatientName, @NonNull TextView tvRightAction,
      @NonNull TextView tvTotalAmount, @NonNull View vLeftBackground,
      @NonNull View vRightBackground, @NonNull OrderStatusView vStatus) {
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

  @NonNull
  public static RowCompletedOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCompletedOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: parent, if given, only shapes the layout
    // params, and the row is added by addView afterwards, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_completed_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCompletedOrderCardBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; it is assigned before each lookup so that a break leaves it on
    // the failing ID, and the throw after the block reports that one.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below rootView; the card that is
      // the root itself is taken by casting, which throws ClassCastException if the layout's root
      // is not a CardView.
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

      // Plain View fields such as the two backgrounds only need to exist, since any view class
      // satisfies a View lookup.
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

      // Reached only when all 18 lookups succeeded; the same rootView is cast again and passed
      // both as rootView and as cvCard.
      return new RowCompletedOrderCardBinding((CardView) rootView, clContent, cvCard, flLeftAction,
          flRightAction, guidelineContent, guidelineEndContent, swipeLayout, tvDeliveryAddress,
          tvDeliveryTime, tvDeliveryTimeAmPm, tvItemsCount, tvLeftAction, tvNumber, tvPatientName,
          tvRightAction, tvTotalAmount, vLeftBackground, vRightBackground, vStatus);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvNumber produces a
    // message ending in the package followed by :id/tvNumber, and the lookups after it are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
