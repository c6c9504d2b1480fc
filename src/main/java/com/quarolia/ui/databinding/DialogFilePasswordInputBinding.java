/*
 * Binds seven views of a ConstraintLayout-rooted layout: three MaterialTextViews, a
 * MaterialButton, a PasswordEditText and a ProgressButton. inflate creates the tree detached and
 * passes it to bind. bind verifies each ID in a fixed order and returns only when all six children
 * exist. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.password.PasswordEditText;

public final class DialogFilePasswordInputBinding implements OperationsSharedViewModel {
    public final MaterialButton cancelButton;
    /**
     * confirmButton is a ProgressButton, while cancelButton is a plain MaterialButton. The binding
     * does nothing with either beyond holding the reference.
     */
    public final ProgressButton confirmButton;
    public final MaterialTextView errorText;
    public final PasswordEditText passwordInput;
    public final ConstraintLayout rootView;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    public DialogFilePasswordInputBinding(ConstraintLayout rootView, MaterialTextView title, MaterialTextView subtitle, MaterialButton cancelButton, PasswordEditText passwordInput, ProgressButton confirmButton, MaterialTextView errorText) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.cancelButton = cancelButton;
        this.passwordInput = passwordInput;
        this.confirmButton = confirmButton;
        this.errorText = errorText;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFilePasswordInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558462, null, false));
    }

    public static DialogFilePasswordInputBinding bind(View rootView) {
        // The six IDs and the order they are checked in are the same as in
        // DialogPasswordInputBinding. Here the last one is kept as errorText rather than
        // footerText.
        int id = 2131362235;
        MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362235);
        if (title != null) {
            id = 2131362436;
            MaterialTextView subtitle = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362436);
            if (subtitle != null) {
                id = 2131362506;
                MaterialButton cancelButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362506);
                if (cancelButton != null) {
                    id = 2131362570;
                    // The result is cast to PasswordEditText. A different widget class under this
                    // ID makes bind fail with ClassCastException rather than the missing-view
                    // message.
                    PasswordEditText passwordInput = (PasswordEditText) LockerHandlerImpl.findChildView(rootView, 2131362570);
                    if (passwordInput != null) {
                        id = 2131362585;
                        ProgressButton confirmButton = (ProgressButton) LockerHandlerImpl.findChildView(rootView, 2131362585);
                        if (confirmButton != null) {
                            id = 2131362841;
                            MaterialTextView errorText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                            if (errorText != null) {
                                // title, subtitle and errorText share a type, so swapping any two
                                // of these arguments would still compile.
                                return new DialogFilePasswordInputBinding((ConstraintLayout) rootView, title, subtitle, cancelButton, passwordInput, confirmButton, errorText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if everything up to passwordInput is found but confirmButton is not, id holds
        // the fifth ID and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
