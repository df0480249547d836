/*
 * Wraps the fragment_order_details layout, rooted in a LinearLayout, in a holder with 26 final
 * view fields, two of which (rootView and root) are the same root object. inflate builds the tree
 * and hands it to bind. bind resolves the other 24 ids under the root in the same order the fields
 * are declared. It stops at the first null and throws with that id's resource name; otherwise it
 * passes every view to the constructor. All fields are final, so a binding stays tied to the one
 * tree it was built from and must be rebuilt if the layout is inflated again.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;
import dorsavo.driver.ui.order.view.OrderTotalView;
import dorsavo.driver.ui.order.view.PhoneDetailsView;
import dorsavo.driver.ui.order.view.ToolbarOrder;

public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns, typed as LinearLayout because bind casts the passed
   * view to that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView btnMoreActions;

  @NonNull
  public final ConstraintLayout ccPatientContainer;

  @NonNull
  public final RelativeLayout content;

  /**
   * A ConstraintLayout helper is still a View subclass, so it is found and null-checked by id like
   * any other child.
   */
  @NonNull
  public final Group groupComment;

  @NonNull
  public final ImageView ivPatientPhoto;

  @NonNull
  public final LinearLayout llOrderActions;

  @NonNull
  public final LinearLayout llOrderItemsHeader;

  @NonNull
  public final LinearLayout llSweedeCredit;

  @NonNull
  public final PhoneDetailsView pdvDeliveryPhone;

  @NonNull
  public final PhoneDetailsView pdvPatientPhone;

  /**
   * Same instance as rootView, exposed under the layout's own id name; it is taken from the cast
   * in bind rather than searched for.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final SwipeRefresh swipeRefreshLayout;

  @NonNull
  public final ToolbarOrder toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppliedSweedeCredit;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvOrderCommentTitle;

  @NonNull
  public final TextView tvOrderItems;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final View vCommentDivider;

  @NonNull
  public final View vTopGradient;

  @NonNull
  public final OrderTotalView vTotalAmount;

  /**
   * Plain View with the id named view; its only requirement here is that a child with that id
   * exists under the root.
   */
  @NonNull
  public final View view;

  /**
   * Stores the arguments as given, with no checks of its own. Only bind guarantees that every one
   * was actually found, so direct callers must supply non-null views themselves.
   */
  public FragmentOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ImageView btnMoreActions, @NonNull ConstraintLayout ccPatientContainer,
      @NonNull RelativeLayout content, @NonNull Group groupComment, @NonNull ImageView ivPatientPhoto,
      @NonNull LinearLayout llOrderActions, @NonNull LinearLayout llOrderItemsHeader,
      @NonNull LinearLayout llSweedeCredit, @NonNull PhoneDetailsView pdvDeliveryPhone,
      @NonNull PhoneDetailsView pdvPatientPhone, @NonNull LinearLayout root,
      @NonNull RecyclerView rvOrderItems, @NonNull SwipeRefresh swipeRefreshLayout,
      @NonNull ToolbarOrder toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAppliedSweedeCredit, @NonNull TextView tvComment,
      @NonNull TextView tvOrderCommentTitle, @NonNull TextView tvOrderItems,
      @NonNull TextView tvPatientName, @NonNull View vCommentDivider, @NonNull View vTopGradient,
      @NonNull OrderTotalView vTotalAmount, @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnMoreActions = btnMoreActions;
    this.ccPatientContainer = ccPatientContainer;
    this.content = content;
    this.groupComment = groupComment;
    this.ivPatientPhoto = ivPatientPhoto;
    this.llOrderActions = llOrderActions;
    this.llOrderItemsHeader = llOrderItemsHeader;
    this.llSweedeCredit = llSweedeCredit;
    this.pdvDeliveryPhone = pdvDeliveryPhone;
    this.pdvPatientPhone = pdvPatientPhone;
    this.root = root;
    this.rvOrderItems = rvOrderItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAppliedSweedeCredit = tvAppliedSweedeCredit;
    this.tvComment = tvComment;
    this.tvOrderCommentTitle = tvOrderCommentTitle;
    this.tvOrderItems = tvOrderItems;
    this.tvPatientName = tvPatientName;
    this.vCommentDivider = vCommentDivider;
    this.vTopGradient = vTopGradient;
    this.vTotalAmount = vTotalAmount;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is not attached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching happens only through addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    missingId: {
      // id tracks the lookup in progress, so after a break it names exactly the view that was
      // missing. If btnAction and tvAddress are both absent, the message names btnAction, the
      // earlier check.
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnMoreActions;
      // The returned type is inferred from the variable, so a child with the right id but an
      // incompatible class fails with ClassCastException here, not the missing-view message.
      ImageView btnMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreActions == null) {
        break missingId;
      }

      id = R.id.ccPatientContainer;
      ConstraintLayout ccPatientContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccPatientContainer == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.groupComment;
      Group groupComment = ViewBindings.findChildViewById(rootView, id);
      if (groupComment == null) {
        break missingId;
      }

      id = R.id.ivPatientPhoto;
      ImageView ivPatientPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPatientPhoto == null) {
        break missingId;
      }

      id = R.id.llOrderActions;
      LinearLayout llOrderActions = ViewBindings.findChildViewById(rootView, id);
      if (llOrderActions == null) {
        break missingId;
      }

      id = R.id.llOrderItemsHeader;
      LinearLayout llOrderItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItemsHeader == null) {
        break missingId;
      }

      id = R.id.llSweedeCredit;
      LinearLayout llSweedeCredit = ViewBindings.findChildViewById(rootView, id);
      if (llSweedeCredit == null) {
        break missingId;
      }

      id = R.id.pdvDeliveryPhone;
      PhoneDetailsView pdvDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (pdvDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.pdvPatientPhone;
      PhoneDetailsView pdvPatientPhone = ViewBindings.findChildViewById(rootView, id);
      if (pdvPatientPhone == null) {
        break missingId;
      }

      // No id is set before this line, since the root is cast rather than looked up. A root that
      // is not a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvOrderItems;
      RecyclerView rvOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderItems == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefresh swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Uses the ToolbarOrder class from the order UI package, so the layout's toolbar id must
      // point at that class.
      ToolbarOrder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAppliedSweedeCredit;
      TextView tvAppliedSweedeCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedSweedeCredit == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvOrderCommentTitle;
      TextView tvOrderCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderItems;
      TextView tvOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItems == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.vCommentDivider;
      View vCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentDivider == null) {
        break missingId;
      }

      id = R.id.vTopGradient;
      View vTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradient == null) {
        break missingId;
      }

      id = R.id.vTotalAmount;
      OrderTotalView vTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (vTotalAmount == null) {
        break missingId;
      }

      // Last required lookup; past this point every local is non-null and the constructor can be
      // called.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, such as the nine TextViews, so a swap would still compile and bind the wrong view
      // to a field.
      return new FragmentOrderDetailsBinding((LinearLayout) rootView, btnAction, btnMoreActions,
          ccPatientContainer, content, groupComment, ivPatientPhoto, llOrderActions,
          llOrderItemsHeader, llSweedeCredit, pdvDeliveryPhone, pdvPatientPhone, root, rvOrderItems,
          swipeRefreshLayout, toolbar, tvAddress, tvAppliedSweedeCredit, tvComment,
          tvOrderCommentTitle, tvOrderItems, tvPatientName, vCommentDivider, vTopGradient,
          vTotalAmount, view);
    }
    // Only a break reaches this line. getResourceName renders the int id as package:type/name so
    // the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
