/*
 * Wraps an inflated bottom_sheet_stop_reason layout, keeping its LinearLayout root and the
 * RecyclerView with id rvStopReason. The inflate overloads inflate without attaching, optionally
 * add the view to parent, and then call bind. bind searches the root's descendants for the list
 * and throws a NullPointerException naming the id when it is absent.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the bottom_sheet_stop_reason layout.
 */
public final class BottomSheetStopReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStopReason;

  public BottomSheetStopReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStopReason) {
    this.rootView = rootView;
    this.rvStopReason = rvStopReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStopReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStopReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_stop_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStopReasonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the view with the id held in id was not found.
    missingId: {
      id = R.id.rvStopReason;
      // The result is cast to RecyclerView on assignment, so a view of another type with this id
      // throws ClassCastException.
      RecyclerView rvStopReason = ViewBindings.findChildViewById(rootView, id);
      if (rvStopReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a different root type throws ClassCastException.
      return new BottomSheetStopReasonBinding((LinearLayout) rootView, rvStopReason);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
