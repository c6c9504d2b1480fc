/*
 * Binds the terms-of-service views found beneath a root view and returns that root from getRoot,
 * as OperationsSharedViewModel requires. The parent given to inflate receives the layout's views
 * directly and is then bound, so the parent itself is the root. bind looks up the three views in
 * order, casts each result, and throws at the first one missing.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

/** Binding of view_tos_policy: the terms checkbox, the sentence with the two links, and the placeholder shown before them. */
public final class ViewTosPolicyBinding implements OperationsSharedViewModel {
    private final View rootView;
    public final MaterialTextView placeholder;
    public final MaterialCheckBox checkBox;
    public final MaterialTextView linksText;

    private ViewTosPolicyBinding(View rootView, MaterialTextView placeholder, MaterialCheckBox checkBox, MaterialTextView linksText) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.checkBox = checkBox;
        this.linksText = linksText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into [parent]. */
    public static ViewTosPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.view_tos_policy, parent);
        return bind(parent);
    }

    public static ViewTosPolicyBinding bind(View rootView) {
        // id tracks the current lookup so the exception below names the first ID that was not
        // found.
        int id = R.id.placeholder;
        // Each result is cast to its expected class, so a view of another type under this ID
        // throws ClassCastException rather than the missing-view error.
        MaterialTextView placeholder = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
        if (placeholder != null) {
            id = R.id.checkBox;
            MaterialCheckBox checkBox = (MaterialCheckBox) LockerHandlerImpl.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = R.id.linksText;
                MaterialTextView linksText = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                if (linksText != null) {
                    return new ViewTosPolicyBinding(rootView, placeholder, checkBox, linksText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
