/*
 * Binds the row_run_order_card layout, a CardView whose children include a SwipeLayout, left and
 * right action frames with text and background views, order text fields, two guidelines and an
 * OrderStatusView. inflate builds the tree, and bind resolves each child by id in a fixed order.
 * bind throws a NullPointerException with the resource name of the first child it cannot find. The
 * resulting object holds only final references, keeps no other state and adds no behavior beyond
 * getRoot.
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

public final class RowRunOrderCardBinding implements ViewBinding {
  /**
   * This is the same object as cvCard, since bind fills both from the one root view.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This view is not looked up by id: bind casts the root to CardView, so this field and rootView
   * always refer to the same instance.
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
   * Typed as AppCompatTextView rather than TextView, so the layout's view with this id must be
   * that class or a subclass. Otherwise the assignment from the generic lookup in bind fails with
   * a ClassCastException.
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
   * Takes each reference as given with no checks; bind is the path that ensures none of them is
   * null.
   */
  public RowRunOrderCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvCard, @NonNull FrameLayout flLeftAction,
      @NonNull FrameLayout flRightAction, @NonNull Guideline guidelineContent,
      @NonNull Guideline guidelineEndContent, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvDeliveryTimeAmPm, @NonNull AppCompatTextView tvDistance,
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

  @NonNull
  public static RowRunOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRunOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means attachToParent decides attachment while
    // parent still supplies layout params. A null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.row_run_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRunOrderCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The block exits normally only through the return, and every break leaves id at the last
    // value tried. The code after the block turns that id into the message, for example naming
    // R.id.flRightAction when that frame is the first absent view.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup is made for the card; the root is cast directly. A root that is not a CardView
      // therefore throws ClassCastException here, after clContent was found but before the other
      // views are checked.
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

      // Checked last, so its id is reported only when all eighteen earlier lookups succeed.
      id = R.id.vStatus;
      OrderStatusView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Casts rootView again; this cannot fail here, because the same cast already succeeded when
      // cvCard was assigned.
      return new RowRunOrderCardBinding((CardView) rootView, clContent, cvCard, flLeftAction,
          flRightAction, guidelineContent, guidelineEndContent, swipeLayout, tvDeliveryAddress,
          tvDeliveryTime, tvDeliveryTimeAmPm, tvDistance, tvItemsCount, tvLeftAction, tvNumber,
          tvPatientName, tvRightAction, tvTotalAmount, vLeftBackground, vRightBackground, vStatus);
    }
    // getResourceName gives the package-qualified name of the id, so the message shows a readable
    // entry rather than a raw integer. It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
