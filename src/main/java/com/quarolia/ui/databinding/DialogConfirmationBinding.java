/*
 * Binds a title, a message, a checkbox and two buttons from a layout whose root is a LinearLayout.
 * inflate builds the tree detached and passes it to bind. bind looks up message, confirmButton,
 * checkBox, declineButton and title in that order. It returns a binding when all five exist, and
 * otherwise throws naming the first absent ID.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DialogConfirmationBinding implements OperationsSharedViewModel {
    public final MaterialCheckBox checkBox;
    public final MaterialButton confirmButton;
    public final MaterialButton declineButton;
    public final MaterialTextView message;
    public final LinearLayout rootView;
    public final MaterialTextView title;

    /**
     * Parameter order matches bind's lookup order, not field declaration order. The two
     * MaterialButton and two MaterialTextView parameters can be swapped without a compile error.
     */
    public DialogConfirmationBinding(LinearLayout rootView, MaterialTextView message, MaterialButton confirmButton, MaterialCheckBox checkBox, MaterialButton declineButton, MaterialTextView title) {
        this.rootView = rootView;
        this.message = message;
        this.confirmButton = confirmButton;
        this.checkBox = checkBox;
        this.declineButton = declineButton;
        this.title = title;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogConfirmationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558460, null, false));
    }

    public static DialogConfirmationBinding bind(View rootView) {
        int id = 2131362436;
        MaterialTextView message = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362436);
        if (message != null) {
            id = 2131362506;
            MaterialButton confirmButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362506);
            if (confirmButton != null) {
                id = 2131362519;
                // The checkbox is required like the other views. A layout without it cannot be
                // bound, even if callers never read checkBox.
                MaterialCheckBox checkBox = (MaterialCheckBox) LockerHandlerImpl.findChildView(rootView, 2131362519);
                if (checkBox != null) {
                    id = 2131362585;
                    MaterialButton declineButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362585);
                    if (declineButton != null) {
                        id = 2131362841;
                        MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                        if (title != null) {
                            // The root is cast to LinearLayout, so this binding works only on a
                            // tree whose top view is a LinearLayout; any other root throws
                            // ClassCastException.
                            return new DialogConfirmationBinding((LinearLayout) rootView, message, confirmButton, checkBox, declineButton, title);
                        }
                    }
                }
            }
        }
        // The message and title IDs are checked first and last, so a layout missing both reports
        // only the message ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
