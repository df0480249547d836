/*
 * Binds a phone-details layout: call and SMS icons plus number and title texts under a
 * LinearLayout root. bind resolves the four children in the order ivCallClient, ivSendSms,
 * tvPhoneNumber, tvPhoneTitle and throws on the first that is absent. Both inflate overloads end
 * in bind.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the view_phone_details layout.
 */
public final class ViewPhoneDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind finds this view by id below the root and requires it to exist and to be an ImageView.
   */
  @NonNull
  public final ImageView ivCallClient;

  @NonNull
  public final ImageView ivSendSms;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneTitle;

  public ViewPhoneDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCallClient,
      @NonNull ImageView ivSendSms, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.ivCallClient = ivCallClient;
    this.ivSendSms = ivSendSms;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches this line with a null parent and a false flag, so the
    // addView branch is skipped.
    View root = inflater.inflate(R.layout.view_phone_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.ivCallClient;
      ImageView ivCallClient = ViewBindings.findChildViewById(rootView, id);
      if (ivCallClient == null) {
        break missingId;
      }

      id = R.id.ivSendSms;
      ImageView ivSendSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSms == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      return new ViewPhoneDetailsBinding((LinearLayout) rootView, ivCallClient, ivSendSms,
          tvPhoneNumber, tvPhoneTitle);
    }
    // Runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
