/*
 * Binds the fragment_shift_state layout, which pairs an AmountView with a NumberKeyboard, a
 * content ConstraintLayout, a toolbar and a done button. inflate creates the view tree without
 * attaching it and hands it to bind. bind resolves the five children by ID one after another and
 * builds the binding only when all of them are found. This class only holds references and
 * connects no listeners between the keyboard and the amount view.
 */
package dorsavo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorsavo.driver.R;
import dorsavo.driver.ui.global.view.AmountView;
import dorsavo.driver.ui.global.view.Toolbar;
import dorsavo.driver.ui.global.view.numberkeyboard.NumberKeyboard;

public final class FragmentShiftStateBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * Declared as MaterialButton, so the done button's view must be a MaterialButton or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull public final MaterialButton btnDone;

    @NonNull public final ConstraintLayout clContent;

    @NonNull public final Toolbar toolbar;

    @NonNull public final AmountView vAmount;

    @NonNull public final NumberKeyboard vAmountKeyboard;

    public FragmentShiftStateBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDone, @NonNull ConstraintLayout clContent,
            @NonNull Toolbar toolbar, @NonNull AmountView vAmount,
            @NonNull NumberKeyboard vAmountKeyboard) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.clContent = clContent;
        this.toolbar = toolbar;
        this.vAmount = vAmount;
        this.vAmountKeyboard = vAmountKeyboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShiftStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShiftStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shift_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShiftStateBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the constructor and falls through to the throw,
        // carrying the last assigned id.
        missingId: {
            id = R.id.btnDone;
            MaterialButton btnDone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vAmount;
            // AmountView and NumberKeyboard are project view classes. A lookup succeeds only if
            // the view with that ID is of that class or a subclass; otherwise the cast throws
            // ClassCastException rather than the missing-view exception.
            AmountView vAmount = (AmountView) ViewBindings.findChildViewById(rootView, id);
            if (vAmount == null) {
                break missingId;
            }

            id = R.id.vAmountKeyboard;
            NumberKeyboard vAmountKeyboard = (NumberKeyboard) ViewBindings.findChildViewById(rootView, id);
            if (vAmountKeyboard == null) {
                break missingId;
            }

            return new FragmentShiftStateBinding((LinearLayout) rootView, btnDone, clContent,
                    toolbar, vAmount, vAmountKeyboard);
        }
        // getResourceName turns the numeric id into a readable package:id/name string. For
        // example, it ends in id/vAmountKeyboard when only the keyboard is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
