/*
 * Binds the views of the row_hub_order_card layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which finds each required child by id in a fixed order and passes them all to the constructor.
 * bind can also wrap a tree inflated elsewhere. The layout root must be a CardView and is held
 * twice, as rootView and cvCard. If a required view is absent, binding stops with a
 * NullPointerException naming its resource, so an instance built by bind never holds a null field.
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

public final class RowHubOrderCardBinding implements ViewBinding {
  /**
   * The inflated layout root. getRoot returns it, and bind stores the same object in cvCard.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same CardView as rootView, because bind casts the root into this field instead of looking it
   * up.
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
   * Stores the views as given without checking them. Only bind guarantees that each one was found.
   */
  public RowHubOrderCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvCard, @NonNull FrameLayout flLeftAction, @NonNull FrameLayout flRightAction,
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
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static RowHubOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHubOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent is then used only to build the
    // root's LayoutParams, and the add happens below, after inflation has finished.
    View root = inflater.inflate(R.layout.row_hub_order_card, parent, false);
    // A non-null parent is required when attachToParent is true, since a null parent makes addView
    // throw a NullPointerException. The root is attached before bind runs, so if binding fails
    // below, the root stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found, and throws rather than returning
   * null. The lookups run in the order below and only the first missing id is reported, so fixing
   * that one can expose the next.
   */
  @NonNull
  public static RowHubOrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the id of the view just searched for.
      id = R.id.clContent;
      // findChildViewById skips the root itself and searches its descendants. A view found under
      // this id but of another class fails at this assignment with ClassCastException, not with
      // the missing-view message.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup never returns the
      // root. A root that is not a CardView throws ClassCastException here.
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

      // Reached only after all nineteen lookups succeed. rootView is cast again for the rootView
      // field, so that field and cvCard get the same object.
      return new RowHubOrderCardBinding((CardView) rootView, clContent, cvCard, flLeftAction,
          flRightAction, guidelineContent, guidelineEndContent, swipeLayout, tvDeliveryAddress,
          tvDeliveryTime, tvDeliveryTimeAmPm, tvDistance, tvItemsCount, tvLeftAction, tvNumber,
          tvPatientName, tvRightAction, tvTotalAmount, vLeftBackground, vRightBackground, vStatus);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // if the layout lacks tvDistance, the lookups through tvDeliveryTimeAmPm succeed, id then
    // holds R.id.tvDistance, and the message ends in id/tvDistance.
    String missingId = rootView.getResources().getResourceName(id);
    // No null was dereferenced here. The exception only signals the missing view, with its name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
