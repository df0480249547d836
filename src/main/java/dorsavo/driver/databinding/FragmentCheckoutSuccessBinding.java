/*
 * Keeps direct references to the views of the checkout success screen. inflate builds
 * R.layout.fragment_checkout_success and passes it to bind. bind finds the button and the two text
 * views by ID and uses the root itself as the content container. Any missing ID raises a
 * NullPointerException that names it.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class FragmentCheckoutSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextOrder;

  /**
   * This is the same object as rootView, because the content container is the layout root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvSuccessText;

  @NonNull
  public final TextView tvWoooha;

  public FragmentCheckoutSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextOrder, @NonNull ConstraintLayout clContent,
      @NonNull TextView tvSuccessText, @NonNull TextView tvWoooha) {
    this.rootView = rootView;
    this.btnNextOrder = btnNextOrder;
    this.clContent = clContent;
    this.tvSuccessText = tvSuccessText;
    this.tvWoooha = tvWoooha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assumes the root is a ConstraintLayout; both casts below throw ClassCastException if it is
   * not.
   */
  @NonNull
  public static FragmentCheckoutSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btnNextOrder;
      Button btnNextOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOrder == null) {
        break missingId;
      }

      // No lookup is done here. findChildViewById searches only below the root and would never
      // return the root itself. The cast needs no null check, and id stays as btnNextOrder's ID
      // until the next step.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvSuccessText;
      TextView tvSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessText == null) {
        break missingId;
      }

      id = R.id.tvWoooha;
      TextView tvWoooha = ViewBindings.findChildViewById(rootView, id);
      if (tvWoooha == null) {
        break missingId;
      }

      // clContent and the first argument are the same view, so the rootView and clContent fields
      // point to one object.
      return new FragmentCheckoutSuccessBinding((ConstraintLayout) rootView, btnNextOrder, clContent,
          tvSuccessText, tvWoooha);
    }
    // Turns the ID of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
