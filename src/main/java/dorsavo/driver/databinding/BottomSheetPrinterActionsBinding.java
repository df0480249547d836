/*
 * Inflates or wraps the printer-actions bottom sheet, whose root is a ConstraintLayout holding an
 * action list, a name text view, a separator and a divider. Both inflate overloads pass their view
 * to bind. bind checks the four child ids in a fixed order. It returns the binding when all exist,
 * or throws NullPointerException naming the first absent id. The fields are final and set once in
 * the constructor.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class BottomSheetPrinterActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View viewDash;

  public BottomSheetPrinterActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvActions, @NonNull TextView tvName, @NonNull View vSeparator,
      @NonNull View viewDash) {
    this.root = rootView;
    this.rvActions = rvActions;
    this.tvName = tvName;
    this.vSeparator = vSeparator;
    this.viewDash = viewDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetPrinterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the returned root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPrinterActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent is passed so the inflater can create layout params for it, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.bottom_sheet_printer_actions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPrinterActionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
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

      // The cast to ConstraintLayout runs only after every lookup succeeds; a root of another type
      // throws ClassCastException here.
      return new BottomSheetPrinterActionsBinding((ConstraintLayout) rootView, rvActions, tvName,
          vSeparator, viewDash);
    }
    // For example, if rvActions is missing, id is R.id.rvActions, no other lookup runs, and
    // getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
