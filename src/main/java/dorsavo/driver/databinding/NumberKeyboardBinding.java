/*
 * Binds the number_keyboard layout: ten digit keys, a double-zero key, a right-hand image button
 * and a LinearLayout named llClockin under a ConstraintLayout root. inflate inflates the layout
 * without attaching it, optionally adds it to a parent, and calls bind. bind resolves the thirteen
 * child views by ID in declaration order and throws on the first one missing. The binding stores
 * references only and sets no listeners, so any key handling must be attached by the code that
 * holds it.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorsavo.driver.R;

public final class NumberKeyboardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final Button btnDoubleZero;

    @NonNull public final Button key0;

    /**
     * Unlike the other digit keys, key1 is typed MaterialButton, so MaterialButton methods can be
     * called on it directly while the rest expose only the Button API.
     */
    @NonNull public final MaterialButton key1;

    @NonNull public final Button key2;

    @NonNull public final Button key3;

    @NonNull public final Button key4;

    @NonNull public final Button key5;

    @NonNull public final Button key6;

    @NonNull public final Button key7;

    @NonNull public final Button key8;

    @NonNull public final Button key9;

    @NonNull public final LinearLayout llClockin;

    @NonNull public final ImageButton rightFuncBtn;

    /**
     * Parameter order matches the field order, with the digit keys key0 to key9 passed between
     * btnDoubleZero and llClockin.
     */
    public NumberKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDoubleZero,
            @NonNull Button key0, @NonNull MaterialButton key1, @NonNull Button key2,
            @NonNull Button key3, @NonNull Button key4, @NonNull Button key5, @NonNull Button key6,
            @NonNull Button key7, @NonNull Button key8, @NonNull Button key9,
            @NonNull LinearLayout llClockin, @NonNull ImageButton rightFuncBtn) {
        this.rootView = rootView;
        this.btnDoubleZero = btnDoubleZero;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.llClockin = llClockin;
        this.rightFuncBtn = rightFuncBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when a parent is given. The parent
        // only supplies layout params until addView runs.
        View root = inflater.inflate(R.layout.number_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberKeyboardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the constructor's order. If both key4 and key7 are missing, only key4 is
        // reported, because the break happens at the first null.
        missingId: {
            id = R.id.btnDoubleZero;
            Button btnDoubleZero = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDoubleZero == null) {
                break missingId;
            }

            id = R.id.key0;
            Button key0 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) {
                break missingId;
            }

            id = R.id.key1;
            // This cast differs from the neighbouring keys: a plain Button with this ID throws
            // ClassCastException instead of the missing-view exception.
            MaterialButton key1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) {
                break missingId;
            }

            id = R.id.key2;
            Button key2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) {
                break missingId;
            }

            id = R.id.key3;
            Button key3 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) {
                break missingId;
            }

            id = R.id.key4;
            Button key4 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) {
                break missingId;
            }

            id = R.id.key5;
            Button key5 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) {
                break missingId;
            }

            id = R.id.key6;
            Button key6 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) {
                break missingId;
            }

            id = R.id.key7;
            Button key7 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) {
                break missingId;
            }

            id = R.id.key8;
            Button key8 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) {
                break missingId;
            }

            id = R.id.key9;
            Button key9 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) {
                break missingId;
            }

            id = R.id.llClockin;
            LinearLayout llClockin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llClockin == null) {
                break missingId;
            }

            id = R.id.rightFuncBtn;
            ImageButton rightFuncBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (rightFuncBtn == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type fails here, after all
            // thirteen lookups have succeeded.
            return new NumberKeyboardBinding((ConstraintLayout) rootView, btnDoubleZero, key0, key1,
                    key2, key3, key4, key5, key6, key7, key8, key9, llClockin, rightFuncBtn);
        }
        // Resolves the last id tried into its resource name for the exception message. For
        // example, the name ends in id/rightFuncBtn when only that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
