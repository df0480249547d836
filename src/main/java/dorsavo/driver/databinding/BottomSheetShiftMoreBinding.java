/*
 * Wraps an inflated bottom_sheet_shift_more layout in an object holding its root and its
 * RecyclerView. Both inflate overloads inflate without attaching, optionally add the view to
 * parent, and then pass it through bind, which checks for the child and throws if it is absent.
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
 * Holds typed references to the views of the bottom_sheet_shift_more layout.
 */
public final class BottomSheetShiftMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout bsMoreSelector;

  @NonNull
  public final RecyclerView rvList;

  public BottomSheetShiftMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsMoreSelector, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.bsMoreSelector = bsMoreSelector;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShiftMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShiftMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets bind always receive the layout root
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_shift_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShiftMoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, which the exception then names.
    missingId: {
      // A layout whose root is not a LinearLayout fails here with a ClassCastException.
      LinearLayout bsMoreSelector = (LinearLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new BottomSheetShiftMoreBinding((LinearLayout) rootView, bsMoreSelector, rvList);
    }
    // Turns the missing id into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
