/*
 * Binds view_activate_register, a FrameLayout containing a CardView, an icon, a LinearLayout and
 * three TextViews. inflate builds the tree and passes it to bind. bind resolves the children in
 * field order and throws a NullPointerException naming the first id it cannot find. The root
 * appears twice in the result, as rootView and as flRoot, so code may use either.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class ViewActivateRegisterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvCard;

  /**
   * This is the same instance as rootView: bind assigns the cast root rather than looking up a
   * child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubDescr;

  @NonNull
  public final TextView tvTitle;

  public ViewActivateRegisterBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCard,
      @NonNull FrameLayout flRoot, @NonNull ImageView imIcon,
      @NonNull LinearLayout linearLayout4, @NonNull TextView tvDescription,
      @NonNull TextView tvSubDescr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.flRoot = flRoot;
    this.imIcon = imIcon;
    this.linearLayout4 = linearLayout4;
    this.tvDescription = tvDescription;
    this.tvSubDescr = tvSubDescr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivateRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivateRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, and attaching is done below. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_activate_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivateRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Lookups run cvCard, imIcon, linearLayout4, tvDescription, tvSubDescr, tvTitle. If imIcon and
    // tvTitle are both missing, the break at imIcon leaves that id for the message.
    missingId: {
      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once cvCard has been found. A missing cvCard is reported before
      // any cast problem.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.imIcon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubDescr;
      TextView tvSubDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast repeats the one made for flRoot and cannot fail at this point.
      return new ViewActivateRegisterBinding((FrameLayout) rootView, cvCard, flRoot, imIcon,
          linearLayout4, tvDescription, tvSubDescr, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
