/*
 * Checks that a view tree holds a MaterialButton with ID button and a CircularProgressIndicator
 * with ID progress, then wraps the root as a plain View. There is no inflate here, so callers must
 * supply a tree they have already built.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quarolia.ui.R;

public final class ProgressButtonBinding implements OperationsSharedViewModel {
    public final View rootView;

    public ProgressButtonBinding(View view) {
        this.rootView = view;
    }

    public static ProgressButtonBinding bind(View view) {
        // i tracks the ID under test so the exception names the missing one; if button is absent,
        // progress is never looked up.
        int i = R.id.button;
        if (((MaterialButton) LockerHandlerImpl.findChildViewById(view, R.id.button)) != null) {
            i = R.id.progress;
            if (((CircularProgressIndicator) LockerHandlerImpl.findChildViewById(view, R.id.progress)) != null) {
                return new ProgressButtonBinding(view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
