/*
 * Gives typed access to two text views, title and subtitle, of a layout whose root is a
 * ConstraintLayout. inflate builds the view tree with no parent and hands it to bind. bind looks
 * up four child IDs in order and keeps two of them. It either returns the binding or throws,
 * naming the first ID it could not find.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentOrganizationBinding implements OperationsSharedViewModel {
    public final ConstraintLayout rootView;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    public ComponentOrganizationBinding(ConstraintLayout rootView, MaterialTextView title, MaterialTextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static ComponentOrganizationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558438, null, false));
    }

    public static ComponentOrganizationBinding bind(View rootView) {
        // id is set before each lookup, so it always holds the ID being checked. When a lookup
        // returns null, the throw below reports exactly that ID. For example, if title is found
        // but the next lookup fails, id still holds the second ID.
        int id = 2131362034;
        MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362034);
        if (title != null) {
            id = 2131362195;
            // required in the layout, but not kept by the binding
            if (LockerHandlerImpl.findChildView(rootView, 2131362195) != null) {
                id = 2131362560;
                MaterialTextView subtitle = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362560);
                if (subtitle != null) {
                    id = 2131362841;
                    // This fourth view is looked up and cast only to confirm that it exists as a
                    // MaterialTextView. The result is then thrown away, so the layout must contain
                    // it even though no field refers to it.
                    if (((MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362841)) != null) {
                        return new ComponentOrganizationBinding((ConstraintLayout) rootView, title, subtitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
