/*
 * Binds the message and title text views of a LinearLayout-rooted layout. bind also requires a
 * CircularProgressIndicator to be present but keeps no reference to it. inflate creates a detached
 * tree and calls bind. bind checks message, the indicator and title in that order, and throws
 * naming the first missing ID.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class DialogProgressBinding implements OperationsSharedViewModel {
    public final MaterialTextView message;
    public final LinearLayout rootView;
    public final MaterialTextView title;

    public DialogProgressBinding(LinearLayout rootView, MaterialTextView message, MaterialTextView title) {
        this.rootView = rootView;
        this.message = message;
        this.title = title;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558465, null, false));
    }

    public static DialogProgressBinding bind(View rootView) {
        int id = 2131362436;
        MaterialTextView message = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362436);
        if (message != null) {
            id = 2131362601;
            // required in the layout, but not kept by the binding
            if (((CircularProgressIndicator) LockerHandlerImpl.findChildView(rootView, 2131362601)) != null) {
                id = 2131362841;
                MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841);
                if (title != null) {
                    // The root is cast to LinearLayout. The indicator found above is not stored,
                    // so callers cannot reach it through this binding.
                    return new DialogProgressBinding((LinearLayout) rootView, message, title);
                }
            }
        }
        // Example: if message and the indicator are found but title is not, id holds the third ID
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
