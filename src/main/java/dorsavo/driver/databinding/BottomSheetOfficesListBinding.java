/*
 * Inflates or wraps the offices-list bottom sheet, a LinearLayout root with a list, a name text
 * view, a separator and a divider. Both inflate overloads end in bind. bind resolves the four
 * child ids in order and constructs the binding only if each one is found. If one is missing, it
 * throws NullPointerException carrying the resource name of the first missing id.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class BottomSheetOfficesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View viewDash;

  public BottomSheetOfficesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvName, @NonNull View vSeparator,
      @NonNull View viewDash) {
    this.root = rootView;
    this.rvList = rvList;
    this.tvName = tvName;
    this.vSeparator = vSeparator;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetOfficesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfficesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only shapes the generated layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_offices_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfficesListBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so that after a break the error can name the absent
    // view.
    int id;
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.viewDash;
      View viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookups, so a wrong root type only surfaces once
      // all four children have been found.
      return new BottomSheetOfficesListBinding((LinearLayout) rootView, rvList, tvName, vSeparator,
          viewDash);
    }
    // For example, if vSeparator is missing, id holds R.id.vSeparator, the viewDash lookup is
    // skipped, and the message names vSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
