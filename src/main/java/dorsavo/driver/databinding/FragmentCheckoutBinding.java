/*
 * Keeps direct references to the views of the checkout screen: two buttons, four text views, a
 * list, a toolbar and two containers. The inflate overloads build R.layout.fragment_checkout and
 * pass the tree to bind. bind checks ten IDs one by one, then builds the holder with final fields.
 * The first missing ID aborts with a NullPointerException that carries its resource name. getRoot
 * returns the outer LinearLayout.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

/**
 * Instances are meant to come from inflate or bind. Both leave every field non-null, and the
 * fields never change afterward.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddPaymentMethod;

  @NonNull
  public final Button btnMarkAsPaid;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvCheckoutList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangeAmount;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvCheckoutAmount;

  @NonNull
  public final TextView tvCheckoutTotal;

  /**
   * Arguments are positional. tvChangeAmount, tvChangeTitle, tvCheckoutAmount and tvCheckoutTotal
   * are all TextView, and so are matched only by order; any reordering must change this
   * constructor and the call in bind together.
   */
  public FragmentCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddPaymentMethod, @NonNull Button btnMarkAsPaid,
      @NonNull LinearLayout llChange, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvCheckoutList, @NonNull Toolbar toolbar,
      @NonNull TextView tvChangeAmount, @NonNull TextView tvChangeTitle,
      @NonNull TextView tvCheckoutAmount, @NonNull TextView tvCheckoutTotal) {
    this.rootView = rootView;
    this.btnAddPaymentMethod = btnAddPaymentMethod;
    this.btnMarkAsPaid = btnMarkAsPaid;
    this.llChange = llChange;
    this.rlContent = rlContent;
    this.rvCheckoutList = rvCheckoutList;
    this.toolbar = toolbar;
    this.tvChangeAmount = tvChangeAmount;
    this.tvChangeTitle = tvChangeTitle;
    this.tvCheckoutAmount = tvCheckoutAmount;
    this.tvCheckoutTotal = tvCheckoutTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // Attaching requires a non-null parent; with null, the addView call below fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each lookup writes id first, so a break leaves id holding the ID that failed. The lookups
    // run in alphabetical ID order, so if btnMarkAsPaid and toolbar were both missing, only
    // btnMarkAsPaid would be reported.
    missingId: {
      id = R.id.btnAddPaymentMethod;
      Button btnAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPaymentMethod == null) {
        break missingId;
      }

      id = R.id.btnMarkAsPaid;
      Button btnMarkAsPaid = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.llChange;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvCheckoutList;
      RecyclerView rvCheckoutList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckoutList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChangeAmount;
      TextView tvChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmount == null) {
        break missingId;
      }

      id = R.id.tvChangeTitle;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckoutAmount;
      TextView tvCheckoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutAmount == null) {
        break missingId;
      }

      id = R.id.tvCheckoutTotal;
      TextView tvCheckoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutTotal == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentCheckoutBinding((LinearLayout) rootView, btnAddPaymentMethod, btnMarkAsPaid,
          llChange, rlContent, rvCheckoutList, toolbar, tvChangeAmount, tvChangeTitle,
          tvCheckoutAmount, tvCheckoutTotal);
    }
    // Converts the failed numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
