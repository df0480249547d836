/*
 * Wraps the row_run_info_item layout so callers get its root LinearLayout and three TextViews as
 * typed fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands it to bind, which resolves the children and fails fast with a NullPointerException naming
 * the first absent id. All fields are final and set once in the constructor, so a binding always
 * reflects the tree it was created from.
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

public final class RowRunInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBalanceOnBoard;

  @NonNull
  public final TextView tvDelivered;

  @NonNull
  public final TextView tvInitial;

  public RowRunInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBalanceOnBoard, @NonNull TextView tvDelivered,
      @NonNull TextView tvInitial) {
    this.rootView = rootView;
    this.tvBalanceOnBoard = tvBalanceOnBoard;
    this.tvDelivered = tvDelivered;
    this.tvInitial = tvInitial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRunInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRunInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params, and attaching is done by hand below.
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.row_run_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRunInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // When tvDelivered and tvInitial are both absent, id still holds R.id.tvDelivered at the
    // break, so that is the name put into the message.
    missingId: {
      id = R.id.tvBalanceOnBoard;
      TextView tvBalanceOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceOnBoard == null) {
        break missingId;
      }

      id = R.id.tvDelivered;
      TextView tvDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivered == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // surfaces as a ClassCastException rather than as a missing view.
      return new RowRunInfoItemBinding((LinearLayout) rootView, tvBalanceOnBoard, tvDelivered,
          tvInitial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
