/*
 * Gives typed access to the six views of the view_verification_notification layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id in a fixed order and hands them all to the constructor. The first lookup that finds nothing
 * stops the search and throws a NullPointerException naming that id, so a binding is never built
 * with a missing view.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

/**
 * Holds typed references to the views of the view_verification_notification layout.
 */
public final class ViewVerificationNotificationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it receives to LinearLayout, so
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVerificationStatusIcon;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final TextView tvAcceptanceStatus;

  @NonNull
  public final TextView tvAcceptanceText;

  @NonNull
  public final ProgressBar vHideProgress;

  public ViewVerificationNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVerificationStatusIcon, @NonNull RelativeLayout rlNotification,
      @NonNull TextView tvAcceptanceStatus, @NonNull TextView tvAcceptanceText,
      @NonNull ProgressBar vHideProgress) {
    this.rootView = rootView;
    this.ivVerificationStatusIcon = ivVerificationStatusIcon;
    this.rlNotification = rlNotification;
    this.tvAcceptanceStatus = tvAcceptanceStatus;
    this.tvAcceptanceText = tvAcceptanceText;
    this.vHideProgress = vHideProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the inflated root. Attaching is done by hand afterwards, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.view_verification_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ivVerificationStatusIcon;
      ImageView ivVerificationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationStatusIcon == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.tvAcceptanceStatus;
      TextView tvAcceptanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptanceStatus == null) {
        break missingId;
      }

      id = R.id.tvAcceptanceText;
      TextView tvAcceptanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptanceText == null) {
        break missingId;
      }

      id = R.id.vHideProgress;
      ProgressBar vHideProgress = ViewBindings.findChildViewById(rootView, id);
      if (vHideProgress == null) {
        break missingId;
      }

      return new ViewVerificationNotificationBinding((LinearLayout) rootView,
          ivVerificationStatusIcon, rlNotification, tvAcceptanceStatus, tvAcceptanceText,
          vHideProgress);
    }
    // getResourceName returns the full "package:id/name" form. For example, a missing
    // tvAcceptanceText gives a message ending in ":id/tvAcceptanceText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
