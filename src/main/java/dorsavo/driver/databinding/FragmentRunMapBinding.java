/*
 * Binds the fragment_run_map layout. inflate loads the layout without attaching it, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the map container and the
 * run-info bottom sheet by ID and wraps the bottom sheet in its own BottomSheetRunInfoBinding.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorsavo.driver.R;

public final class FragmentRunMapBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final FragmentContainerView fragmentMap;

    /**
     * Nested binding for the included bottom sheet. BottomSheetRunInfoBinding.bind builds it from
     * the included layout's root view, so this is not a plain view reference.
     */
    @NonNull public final BottomSheetRunInfoBinding includeRunInfoBottomSheet;

    public FragmentRunMapBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentMap,
            @NonNull BottomSheetRunInfoBinding includeRunInfoBottomSheet) {
        this.rootView = rootView;
        this.fragmentMap = fragmentMap;
        this.includeRunInfoBottomSheet = includeRunInfoBottomSheet;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRunMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRunMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_run_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRunMapBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the resource that was not found.
        missingId: {
            id = R.id.fragmentMap;
            FragmentContainerView fragmentMap = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentMap == null) {
                break missingId;
            }

            id = R.id.includeRunInfoBottomSheet;
            View includeRunInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (includeRunInfoBottomSheet == null) {
                break missingId;
            }
            BottomSheetRunInfoBinding binding__includeRunInfoBottomSheet = BottomSheetRunInfoBinding.bind(includeRunInfoBottomSheet);

            return new FragmentRunMapBinding((CoordinatorLayout) rootView, fragmentMap,
                    binding__includeRunInfoBottomSheet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if includeRunInfoBottomSheet is absent, id is R.id.includeRunInfoBottomSheet
        // and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
