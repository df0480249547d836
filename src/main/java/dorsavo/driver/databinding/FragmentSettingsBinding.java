/*
 * Binds the fragment_settings layout, a LinearLayout root that holds a FrameLayout content area
 * and the app's Toolbar. inflate creates the tree and passes it to bind. bind resolves both
 * children by ID in order and either returns a binding or throws with the name of the first absent
 * view.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final FrameLayout flSettingsContent;

    @NonNull public final Toolbar toolbar;

    public FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flSettingsContent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.flSettingsContent = flSettingsContent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order, flSettingsContent before toolbar. When both views are
            // missing, only flSettingsContent is reported.
            id = R.id.flSettingsContent;
            FrameLayout flSettingsContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSettingsContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast throws ClassCastException if the view with this ID is not the project's
            // Toolbar class.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout; any other root
            // type fails here with ClassCastException.
            return new FragmentSettingsBinding((LinearLayout) rootView, flSettingsContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
