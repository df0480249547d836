/*
 * Inflates or wraps the bag-info bottom sheet, whose root is a ConstraintLayout, and exposes its
 * totals row, list, total amount and count text views, and divider as final fields. Both inflate
 * overloads end in bind. bind resolves the five child ids in a fixed order, stops at the first one
 * not found, and throws with that id's resource name. clBagInfo is not looked up; it is the root
 * itself, so root and clBagInfo reference the same view.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class BottomSheetBagInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; bind fills it from the root view rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clBagInfo;

  @NonNull
  public final LinearLayout llBagInfoTotal;

  @NonNull
  public final RecyclerView rvBagInfo;

  @NonNull
  public final TextView tvBagInfoTotalAmount;

  @NonNull
  public final TextView tvBagInfoTotalCount;

  @NonNull
  public final View viewDash;

  public BottomSheetBagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBagInfo, @NonNull LinearLayout llBagInfoTotal,
      @NonNull RecyclerView rvBagInfo, @NonNull TextView tvBagInfoTotalAmount,
      @NonNull TextView tvBagInfoTotalCount, @NonNull View viewDash) {
    this.root = rootView;
    this.clBagInfo = clBagInfo;
    this.llBagInfoTotal = llBagInfoTotal;
    this.rvBagInfo = rvBagInfo;
    this.tvBagInfoTotalAmount = tvBagInfoTotalAmount;
    this.tvBagInfoTotalCount = tvBagInfoTotalCount;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetBagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; parent is passed only so the inflater
    // can build matching layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_bag_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBagInfoBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that the message after a break names the missing view.
    int id;
    missingId: {
      // Casting the root comes first; a root of another type fails with ClassCastException before
      // any child lookup.
      ConstraintLayout clBagInfo = (ConstraintLayout) rootView;

      id = R.id.llBagInfoTotal;
      LinearLayout llBagInfoTotal = ViewBindings.findChildViewById(rootView, id);
      if (llBagInfoTotal == null) {
        break missingId;
      }

      id = R.id.rvBagInfo;
      RecyclerView rvBagInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBagInfo == null) {
        break missingId;
      }

      id = R.id.tvBagInfoTotalAmount;
      TextView tvBagInfoTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBagInfoTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvBagInfoTotalCount;
      TextView tvBagInfoTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBagInfoTotalCount == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // The root is cast again here, so the same reference is passed as both rootView and
      // clBagInfo.
      return new BottomSheetBagInfoBinding((ConstraintLayout) rootView, clBagInfo, llBagInfoTotal,
          rvBagInfo, tvBagInfoTotalAmount, tvBagInfoTotalCount, viewDash);
    }
    // For example, if rvBagInfo is missing, id stays at R.id.rvBagInfo and the three lookups after
    // it never run; the exception names only that first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
