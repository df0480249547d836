/*
 * Binds the view_login_footer layout, a LinearLayout root holding two LinearLayout children, so
 * callers get the need-help and watch-video containers as typed fields. The inflate overloads
 * chain into bind, which finds both children by ID in a fixed order before building the binding;
 * the caller keeps the root and decides whether to attach it.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class ViewLoginFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNeedHelp;

  @NonNull
  public final LinearLayout llWatchVideo;

  public ViewLoginFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNeedHelp,
      @NonNull LinearLayout llWatchVideo) {
    this.rootView = rootView;
    this.llNeedHelp = llNeedHelp;
    this.llWatchVideo = llWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null here, so no layout parameters come from a container and attachToParent has to
    // stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, so the first missing
    // view in order, llNeedHelp before llWatchVideo, is the one named in the exception.
    missingId: {
      LinearLayout llNeedHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llNeedHelp);
      if (llNeedHelp == null) {
        id = R.id.llNeedHelp;
        break missingId;
      }
      LinearLayout llWatchVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llWatchVideo);
      if (llWatchVideo == null) {
        id = R.id.llWatchVideo;
        break missingId;
      }
      return new ViewLoginFooterBinding((LinearLayout) rootView, llNeedHelp, llWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
