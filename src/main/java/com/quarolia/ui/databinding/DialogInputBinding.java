/*
 * Binds a label, hint and footer text, a TextInputEditText and two buttons from a
 * ConstraintLayout-rooted layout. inflate creates the tree with no parent and passes it to bind.
 * bind checks label, inputField, hint, cancelButton, confirmButton and footerText in that order.
 * It returns the binding only if all six exist, and otherwise throws naming the first absent ID.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.ProgressButton;

public final class DialogInputBinding implements OperationsSharedViewModel {
    public final MaterialButton cancelButton;
    public final ProgressButton confirmButton;
    public final MaterialTextView footerText;
    public final MaterialTextView hint;
    public final TextInputEditText inputField;
    public final MaterialTextView label;
    public final ConstraintLayout rootView;

    public DialogInputBinding(ConstraintLayout rootView, MaterialTextView label, TextInputEditText inputField, MaterialTextView hint, MaterialButton cancelButton, ProgressButton confirmButton, MaterialTextView footerText) {
        this.rootView = rootView;
        this.label = label;
        this.inputField = inputField;
        this.hint = hint;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558463, null, false));
    }

    public static DialogInputBinding bind(View rootView) {
        // Five of the six IDs are the same values DialogPasswordInputBinding checks, kept here
        // under other field names (label, hint, footerText). The one that differs is the
        // inputField ID, which is checked second.
        int id = 2131362235;
        MaterialTextView label = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362235);
        if (label != null) {
            id = 2131362339;
            // The cast requires a TextInputEditText under this ID. A plain EditText or another
            // view type throws ClassCastException.
            TextInputEditText inputField = (TextInputEditText) LockerHandlerImpl.findChildView(rootView, 2131362339);
            if (inputField != null) {
                id = 2131362436;
                MaterialTextView hint = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362436);
                if (hint != null) {
                    id = 2131362506;
                    MaterialButton cancelButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362506);
                    if (cancelButton != null) {
                        id = 2131362585;
                        // A ProgressButton is required here, not a MaterialButton. A layout that
                        // puts a MaterialButton under this ID fails the cast.
                        ProgressButton confirmButton = (ProgressButton) LockerHandlerImpl.findChildView(rootView, 2131362585);
                        if (confirmButton != null) {
                            id = 2131362841;
                            MaterialTextView footerText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                            if (footerText != null) {
                                // All six references are non-null here. The root must be a
                                // ConstraintLayout, or the cast throws.
                                return new DialogInputBinding((ConstraintLayout) rootView, label, inputField, hint, cancelButton, confirmButton, footerText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if label and inputField are found but hint is missing, id holds the third ID
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
