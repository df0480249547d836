/*
 * Binds the reassign register row to three typed text views under a LinearLayout root. inflate
 * creates the tree from R.layout.row_reassign_register and calls bind, which checks each required
 * child in turn. A missing child is reported in a NullPointerException, and a root of another type
 * fails the cast in bind.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class RowReassignRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRegisterName;

  @NonNull
  public final TextView tvRegisterOffice;

  @NonNull
  public final TextView tvShiftStatus;

  public RowReassignRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRegisterName, @NonNull TextView tvRegisterOffice,
      @NonNull TextView tvShiftStatus) {
    this.rootView = rootView;
    this.tvRegisterName = tvRegisterName;
    this.tvRegisterOffice = tvRegisterOffice;
    this.tvShiftStatus = tvShiftStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReassignRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReassignRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView does any attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_reassign_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReassignRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here with id naming the view that was missing.
    missingId: {
      id = R.id.tvRegisterName;
      TextView tvRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterName == null) {
        break missingId;
      }

      id = R.id.tvRegisterOffice;
      TextView tvRegisterOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterOffice == null) {
        break missingId;
      }

      id = R.id.tvShiftStatus;
      TextView tvShiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftStatus == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new RowReassignRegisterBinding((LinearLayout) rootView, tvRegisterName,
          tvRegisterOffice, tvShiftStatus);
    }
    // Example: with tvRegisterName present but tvRegisterOffice missing, the message names
    // R.id.tvRegisterOffice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
