/*
 * Inflates or wraps the run-info bottom sheet, whose root is a ConstraintLayout, and exposes its
 * totals row, list, total amount and count text views, and divider. Both inflate overloads end in
 * bind. bind resolves the five child ids in a fixed order and throws NullPointerException naming
 * the first one it cannot find. clRunInfo is not looked up; it is the root itself, so root and
 * clRunInfo are the same view.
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

public final class BottomSheetRunInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; bind assigns the root view here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clRunInfo;

  @NonNull
  public final LinearLayout llRunInfoTotal;

  @NonNull
  public final RecyclerView rvRunInfo;

  @NonNull
  public final TextView tvRunInfoTotalAmount;

  @NonNull
  public final TextView tvRunInfoTotalCount;

  @NonNull
  public final View viewDash;

  public BottomSheetRunInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRunInfo, @NonNull LinearLayout llRunInfoTotal,
      @NonNull RecyclerView rvRunInfo, @NonNull TextView tvRunInfoTotalAmount,
      @NonNull TextView tvRunInfoTotalCount, @NonNull View viewDash) {
    this.root = rootView;
    this.clRunInfo = clRunInfo;
    this.llRunInfoTotal = llRunInfoTotal;
    this.rvRunInfo = rvRunInfo;
    this.tvRunInfoTotalAmount = tvRunInfoTotalAmount;
    this.tvRunInfoTotalCount = tvRunInfoTotalCount;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetRunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only so the inflater can build layout params that
    // match it.
    View root = inflater.inflate(R.layout.bottom_sheet_run_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRunInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break the message names the missing view.
    int id;
    missingId: {
      // The root cast happens before the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRunInfo = (ConstraintLayout) rootView;

      id = R.id.llRunInfoTotal;
      LinearLayout llRunInfoTotal = ViewBindings.findChildViewById(rootView, id);
      if (llRunInfoTotal == null) {
        break missingId;
      }

      id = R.id.rvRunInfo;
      RecyclerView rvRunInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvRunInfo == null) {
        break missingId;
      }

      id = R.id.tvRunInfoTotalAmount;
      TextView tvRunInfoTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRunInfoTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvRunInfoTotalCount;
      TextView tvRunInfoTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRunInfoTotalCount == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // The root is cast again, so one reference is passed as both rootView and clRunInfo.
      return new BottomSheetRunInfoBinding((ConstraintLayout) rootView, clRunInfo, llRunInfoTotal,
          rvRunInfo, tvRunInfoTotalAmount, tvRunInfoTotalCount, viewDash);
    }
    // For example, if tvRunInfoTotalAmount is missing, id stays at that id and the two lookups
    // after it never run; the exception names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
