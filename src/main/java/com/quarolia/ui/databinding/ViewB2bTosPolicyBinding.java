/*
 * Verifies that a caller-supplied view tree holds an acceptTos checkbox and a policyText text
 * view, then keeps only the root View. The two children are checked but not stored, so callers
 * must look them up again to use them.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewB2bTosPolicyBinding implements OperationsSharedViewModel {
    public final View rootView;

    public ViewB2bTosPolicyBinding(View view) {
        this.rootView = view;
    }

    public static ViewB2bTosPolicyBinding bind(View view) {
        // i names the view being looked up; acceptTos is tested first, and a miss there skips the
        // policyText lookup.
        int i = R.id.acceptTos;
        if (((MaterialCheckBox) LockerHandlerImpl.findChildViewById(view, R.id.acceptTos)) != null) {
            i = R.id.policyText;
            if (((MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.policyText)) != null) {
                return new ViewB2bTosPolicyBinding(view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
