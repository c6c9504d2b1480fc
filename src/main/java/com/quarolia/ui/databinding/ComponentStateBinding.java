/*
 * Exposes an icon, a title, a subtitle and two buttons from a ConstraintLayout-rooted layout as
 * public final fields. bind resolves five child IDs in a fixed order: primary button, secondary
 * button, icon, title, subtitle. Each lookup is nested under the success of the one before, so the
 * search stops at the first absent view. Callers either use inflate, which creates a detached
 * tree, or call bind on a view tree they already hold.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentStateBinding implements OperationsSharedViewModel {
    public final ShapeableImageView icon;
    public final MaterialButton primaryButton;
    public final ConstraintLayout rootView;
    public final MaterialButton secondaryButton;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    /**
     * The arguments come in the order bind looks the views up, not the alphabetical order of the
     * field declarations. All fields are final, so a binding's references cannot change after it
     * is built.
     */
    public ComponentStateBinding(ConstraintLayout rootView, MaterialButton primaryButton, MaterialButton secondaryButton, ShapeableImageView icon, MaterialTextView title, MaterialTextView subtitle) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static ComponentStateBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558441, null, false));
    }

    public static ComponentStateBinding bind(View rootView) {
        int id = 2131362762;
        // Each result is cast to its widget type. A view under this ID of a different class throws
        // ClassCastException rather than the NullPointerException below.
        MaterialButton primaryButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362762);
        if (primaryButton != null) {
            id = 2131362763;
            MaterialButton secondaryButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362763);
            if (secondaryButton != null) {
                id = 2131362764;
                ShapeableImageView icon = (ShapeableImageView) LockerHandlerImpl.findChildView(rootView, 2131362764);
                if (icon != null) {
                    id = 2131362765;
                    MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362765);
                    if (title != null) {
                        id = 2131362766;
                        MaterialTextView subtitle = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362766);
                        if (subtitle != null) {
                            // Every reference is non-null when this line runs, so callers can use
                            // the public fields without null checks.
                            return new ComponentStateBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, icon, title, subtitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // For example, a missing icon means id holds the third ID, and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
