/*
 * Binds the curved toolbar layout: a segmented control group with three segment buttons, plus left
 * and right buttons and a title. The inflate methods create the root and call bind. bind resolves
 * seven children in declaration order and throws with the name of the first one missing. All eight
 * fields are final and set once in the constructor.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.thirdparty.segmentedbutton.SegmentedControlButton;
import dorsavo.thirdparty.segmentedbutton.SegmentedControlGroup;

/**
 * Holds typed references to the views of the view_toolbar_curved layout.
 */
public final class ViewToolbarCurvedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  /**
   * bind requires each of button1, button2 and button3 under its own id, separately from scGroup.
   */
  @NonNull
  public final SegmentedControlButton button1;

  @NonNull
  public final SegmentedControlButton button2;

  @NonNull
  public final SegmentedControlButton button3;

  /**
   * Resolved after the three buttons, so a layout missing both a button and the group reports the
   * button.
   */
  @NonNull
  public final SegmentedControlGroup scGroup;

  @NonNull
  public final TextView tvTitle;

  public ViewToolbarCurvedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull ImageButton btnRight, @NonNull SegmentedControlButton button1,
      @NonNull SegmentedControlButton button2, @NonNull SegmentedControlButton button3,
      @NonNull SegmentedControlGroup scGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.scGroup = scGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarCurvedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarCurvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the branch below attaches the root at most once.
    View root = inflater.inflate(R.layout.view_toolbar_curved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarCurvedBinding bind(@NonNull View rootView) {
    // id ends as whichever of the seven ids first returned null; with btnLeft, btnRight and
    // button1 present and button2 absent, it is R.id.button2.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.button1;
      SegmentedControlButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      SegmentedControlButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      SegmentedControlButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.scGroup;
      SegmentedControlGroup scGroup = ViewBindings.findChildViewById(rootView, id);
      if (scGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws if the root is not a
      // LinearLayout.
      return new ViewToolbarCurvedBinding((LinearLayout) rootView, btnLeft, btnRight, button1,
          button2, button3, scGroup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
