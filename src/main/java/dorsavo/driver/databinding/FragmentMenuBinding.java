/*
 * Binds the menu layout, rooted at a LinearLayout, to a lock button, five MenuItemView entries and
 * a toolbar. The root field and the constructor are both private. The only ways to get an instance
 * are the two inflate overloads and bind, and the root is reachable only through getRoot. bind
 * looks the seven children up in order and throws, naming the first one missing.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.Toolbar;
import dorsavo.driver.ui.menu.view.MenuItemView;

/**
 * Each instance is tied to one inflated tree. Its final fields point into that tree and are never
 * reassigned.
 */
public final class FragmentMenuBinding implements ViewBinding {
    /**
     * Private, so callers read the root through getRoot.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final Button btnLock;

    @NonNull public final MenuItemView miBag;

    @NonNull public final MenuItemView miOrders;

    @NonNull public final MenuItemView miRun;

    @NonNull public final MenuItemView miSettings;

    @NonNull public final MenuItemView miShift;

    @NonNull public final Toolbar toolbar;

    private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnLock,
            @NonNull MenuItemView miBag, @NonNull MenuItemView miOrders, @NonNull MenuItemView miRun,
            @NonNull MenuItemView miSettings, @NonNull MenuItemView miShift, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnLock = btnLock;
        this.miBag = miBag;
        this.miOrders = miOrders;
        this.miRun = miRun;
        this.miSettings = miSettings;
        this.miShift = miShift;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the inflater never attaches, so bind gets the
        // LinearLayout root. The manual attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuBinding bind(@NonNull View rootView) {
        // Stores the ID being looked up so that, after a break, the exception names it. For
        // instance, a missing miRun leaves id at R.id.miRun and skips the miSettings, miShift and
        // toolbar lookups.
        int id;
        missingId: {
            id = R.id.btnLock;
            Button btnLock = ViewBindings.findChildViewById(rootView, id);
            if (btnLock == null) {
                break missingId;
            }

            id = R.id.miBag;
            MenuItemView miBag = ViewBindings.findChildViewById(rootView, id);
            if (miBag == null) {
                break missingId;
            }

            id = R.id.miOrders;
            MenuItemView miOrders = ViewBindings.findChildViewById(rootView, id);
            if (miOrders == null) {
                break missingId;
            }

            id = R.id.miRun;
            MenuItemView miRun = ViewBindings.findChildViewById(rootView, id);
            if (miRun == null) {
                break missingId;
            }

            id = R.id.miSettings;
            MenuItemView miSettings = ViewBindings.findChildViewById(rootView, id);
            if (miSettings == null) {
                break missingId;
            }

            id = R.id.miShift;
            MenuItemView miShift = ViewBindings.findChildViewById(rootView, id);
            if (miShift == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new FragmentMenuBinding((LinearLayout) rootView, btnLock, miBag, miOrders, miRun,
                    miSettings, miShift, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
