/*
 * Binds the fragment_access_gps layout, giving typed access to its enable button, image, title and
 * rationale text. The inflate overloads create the tree and pass it to bind. bind resolves the
 * four children by id in a fixed order and builds the instance. It fails with a
 * NullPointerException naming the first child it does not find.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class FragmentAccessGpsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvRationale;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvRationale and tvTitle are both TextView, so a direct caller that swaps them still compiles
   * but crosses the two fields.
   */
  public FragmentAccessGpsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnable,
      @NonNull ImageView ivType, @NonNull TextView tvRationale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.ivType = ivType;
    this.tvRationale = tvRationale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is attached depends on the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_access_gps, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessGpsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // btnEnable is checked first, so it is the name reported when it is missing together with
      // any later view.
      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvRationale;
      TextView tvRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvRationale == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though all four children
      // were found.
      return new FragmentAccessGpsBinding((ConstraintLayout) rootView, btnEnable, ivType,
          tvRationale, tvTitle);
    }
    // Reports the full resource name of the id left by the failed lookup, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
