/*
 * Binds seven views of a ConstraintLayout-rooted layout to final fields: title, subtitle and
 * footerText text views, a cancel MaterialButton, a PasswordEditText and a ProgressButton. bind
 * resolves the six children in a fixed order, each nested under the one before. It throws
 * NullPointerException with the first missing ID's resource name. inflate produces a detached tree
 * and delegates to bind.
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

public final class DialogPasswordInputBinding implements OperationsSharedViewModel {
    public final MaterialButton cancelButton;
    public final ProgressButton confirmButton;
    public final MaterialTextView footerText;
    public final PasswordEditText passwordInput;
    public final ConstraintLayout rootView;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    public DialogPasswordInputBinding(ConstraintLayout rootView, MaterialTextView title, MaterialTextView subtitle, MaterialButton cancelButton, PasswordEditText passwordInput, ProgressButton confirmButton, MaterialTextView footerText) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.cancelButton = cancelButton;
        this.passwordInput = passwordInput;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogPasswordInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558464, null, false));
    }

    public static DialogPasswordInputBinding bind(View rootView) {
        // The IDs and their order are the same as in DialogFilePasswordInputBinding. The only
        // difference is that the last view becomes footerText here.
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
                    // The cast requires the custom PasswordEditText class. Any other view under
                    // this ID throws ClassCastException before the null check runs.
                    PasswordEditText passwordInput = (PasswordEditText) LockerHandlerImpl.findChildView(rootView, 2131362570);
                    if (passwordInput != null) {
                        id = 2131362585;
                        ProgressButton confirmButton = (ProgressButton) LockerHandlerImpl.findChildView(rootView, 2131362585);
                        if (confirmButton != null) {
                            id = 2131362841;
                            MaterialTextView footerText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                            if (footerText != null) {
                                // Arguments are passed in lookup order. The three MaterialTextView
                                // parameters can be swapped without a compile error.
                                return new DialogPasswordInputBinding((ConstraintLayout) rootView, title, subtitle, cancelButton, passwordInput, confirmButton, footerText);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking only footerText gets through five lookups, leaves id at the
        // sixth ID, and reaches this throw with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
