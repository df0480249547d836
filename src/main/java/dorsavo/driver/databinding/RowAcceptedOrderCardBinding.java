/*
 * Keeps direct references to the views of the accepted-order card row so callers can fill them
 * without repeated id lookups. Instances come from inflate, which creates the
 * row_accepted_order_card layout and hands its root to bind, or from bind alone on a view already
 * inflated. bind looks up each required child by id and stops at the first one not found, throwing
 * with its resource name. Only a complete set of lookups reaches the constructor, which stores the
 * views in final fields.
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

public final class RowAcceptedOrderCardBinding implements ViewBinding {
  /**
   * Top view of the row, and the same object bind casts to CardView. A layout whose root is
   * another view type makes bind throw ClassCastException once the clContent lookup has passed.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup, so
   * no cvCard id is searched for.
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

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the view with this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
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
   * Only stores the given views and does no null or type checks, so a caller that builds one
   * directly instead of through bind must pass the matching views.
   */
  public RowAcceptedOrderCardBinding(@NonNull CardView rootView,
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

  /**
   * Returns the root typed as CardView, narrowing ViewBinding's View return so callers can use
   * card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAcceptedOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's XML
    // layout_ attributes are dropped and it gets default params when added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAcceptedOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can create layout params of the parent's type from
    // the root's XML attributes, while the actual add is left to the step below.
    View root = inflater.inflate(R.layout.row_accepted_order_card, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it. The add
    // comes before bind, which does not need the view to be attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAcceptedOrderCardBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw after it. The block is left normally only through that return.
    missingId: {
      id = R.id.clContent;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // match.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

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

      // Reached only after all nineteen lookups succeeded. rootView is cast again here and also
      // passed as cvCard, so both fields hold the root.
      return new RowAcceptedOrderCardBinding((CardView) rootView, clContent, cvCard, flLeftAction,
          flRightAction, guidelineContent, guidelineEndContent, swipeLayout, tvDeliveryAddress,
          tvDeliveryTime, tvDeliveryTimeAmPm, tvDistance, tvItemsCount, tvLeftAction, tvNumber,
          tvPatientName, tvRightAction, tvTotalAmount, vLeftBackground, vRightBackground, vStatus);
    }
    // getResourceName gives the full package:id/entry form. If tvNumber were the first missing
    // view, the message would end in id/tvNumber; later missing ids are never reported because
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
