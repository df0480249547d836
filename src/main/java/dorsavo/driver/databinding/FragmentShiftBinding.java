/*
 * Binds the fragment_shift layout and gives typed access to fourteen fields besides rootView: the
 * toolbar, driver and vehicle text fields, shift action buttons, a swipe-refresh wrapper and a
 * shift-info RecyclerView. inflate loads the layout without attaching it and calls bind. bind
 * checks each required view in declaration order, and the first absent ID aborts the whole bind,
 * so a partial binding is never produced. Every field is final and non-null, so once construction
 * succeeds callers can use any reference without null checks.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.SwipeRefresh;
import dorsavo.driver.ui.global.view.Toolbar;

public final class FragmentShiftBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView btnMoreActions;

    @NonNull public final Button btnOpenShift;

    @NonNull public final FrameLayout content;

    @NonNull public final LinearLayout linearLayout5;

    @NonNull public final LinearLayout llDriverInfo;

    /**
     * Holds the same object as rootView, because bind assigns the cast root directly instead of
     * searching for it by ID.
     */
    @NonNull public final LinearLayout root;

    @NonNull public final RecyclerView rvShiftInfo;

    /**
     * Typed as the project's SwipeRefresh class, so the view under this ID must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull public final SwipeRefresh swipeRefreshLayout;

    @NonNull public final Toolbar toolbar;

    @NonNull public final TextView tvClosedShiftNotify;

    @NonNull public final TextView tvDriverLicence;

    @NonNull public final TextView tvDriverName;

    @NonNull public final TextView tvVehicleLicensePlate;

    @NonNull public final TextView tvVehicleName;

    /**
     * Parameters follow the field order, and bind passes the same object for rootView and root.
     */
    public FragmentShiftBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnMoreActions, @NonNull Button btnOpenShift,
            @NonNull FrameLayout content, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout llDriverInfo, @NonNull LinearLayout root,
            @NonNull RecyclerView rvShiftInfo, @NonNull SwipeRefresh swipeRefreshLayout,
            @NonNull Toolbar toolbar, @NonNull TextView tvClosedShiftNotify,
            @NonNull TextView tvDriverLicence, @NonNull TextView tvDriverName,
            @NonNull TextView tvVehicleLicensePlate, @NonNull TextView tvVehicleName) {
        this.rootView = rootView;
        this.btnMoreActions = btnMoreActions;
        this.btnOpenShift = btnOpenShift;
        this.content = content;
        this.linearLayout5 = linearLayout5;
        this.llDriverInfo = llDriverInfo;
        this.root = root;
        this.rvShiftInfo = rvShiftInfo;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvClosedShiftNotify = tvClosedShiftNotify;
        this.tvDriverLicence = tvDriverLicence;
        this.tvDriverName = tvDriverName;
        this.tvVehicleLicensePlate = tvVehicleLicensePlate;
        this.tvVehicleName = tvVehicleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws NullPointerException. The
        // single-argument inflate always passes null with false, so it avoids that call.
        View root = inflater.inflate(R.layout.fragment_shift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShiftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so that the error path below can report which
            // resource was being looked up when the block was left.
            id = R.id.btnMoreActions;
            // findChildViewById searches the children of rootView, not rootView itself, which is
            // why the root entry is handled separately below.
            ImageView btnMoreActions = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnMoreActions == null) {
                break missingId;
            }

            id = R.id.btnOpenShift;
            Button btnOpenShift = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOpenShift == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.llDriverInfo;
            LinearLayout llDriverInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDriverInfo == null) {
                break missingId;
            }

            // There is no lookup and no break here, so the root can never trigger the missing-view
            // error.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.rvShiftInfo;
            RecyclerView rvShiftInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvShiftInfo == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefresh swipeRefreshLayout = (SwipeRefresh) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvClosedShiftNotify;
            TextView tvClosedShiftNotify = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClosedShiftNotify == null) {
                break missingId;
            }

            id = R.id.tvDriverLicence;
            TextView tvDriverLicence = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDriverLicence == null) {
                break missingId;
            }

            id = R.id.tvDriverName;
            TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = R.id.tvVehicleLicensePlate;
            TextView tvVehicleLicensePlate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleLicensePlate == null) {
                break missingId;
            }

            id = R.id.tvVehicleName;
            TextView tvVehicleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleName == null) {
                break missingId;
            }

            return new FragmentShiftBinding((LinearLayout) rootView, btnMoreActions, btnOpenShift,
                    content, linearLayout5, llDriverInfo, root, rvShiftInfo, swipeRefreshLayout,
                    toolbar, tvClosedShiftNotify, tvDriverLicence, tvDriverName,
                    tvVehicleLicensePlate, tvVehicleName);
        }
        // Example: if tvDriverName is absent but all earlier views exist, id is R.id.tvDriverName
        // and getResourceName gives its package:id/tvDriverName form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
