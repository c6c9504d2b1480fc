/*
 * Binds six child views of a ConstraintLayout-rooted layout to final fields: four
 * MaterialTextViews, one LinearProgressIndicator and one MaterialButton. inflate produces a
 * detached tree and delegates to bind. bind can also be called directly on a tree inflated
 * elsewhere. bind walks the IDs in a fixed order (label, usageText, progressBar, detailText,
 * actionButton, footerText) and returns only if every one is present. Otherwise it throws, naming
 * the first missing one.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentStorageInfoBinding implements OperationsSharedViewModel {
    public final MaterialButton actionButton;
    public final MaterialTextView detailText;
    public final MaterialTextView footerText;
    public final MaterialTextView label;
    /**
     * Only the reference is kept. The binding sets no progress value, maximum or visibility on the
     * indicator.
     */
    public final LinearProgressIndicator progressBar;
    public final ConstraintLayout rootView;
    public final MaterialTextView usageText;

    public ComponentStorageInfoBinding(ConstraintLayout rootView, MaterialTextView label, MaterialTextView usageText, LinearProgressIndicator progressBar, MaterialTextView detailText, MaterialButton actionButton, MaterialTextView footerText) {
        this.rootView = rootView;
        this.label = label;
        this.usageText = usageText;
        this.progressBar = progressBar;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }

    public static ComponentStorageInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558442, null, false));
    }

    public static ComponentStorageInfoBinding bind(View rootView) {
        // The six lookups are nested six deep. The innermost branch returns, so control falls
        // through to the throw only when some lookup returned null.
        int id = 2131362404;
        MaterialTextView label = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362404);
        if (label != null) {
            id = 2131362772;
            MaterialTextView usageText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362772);
            if (usageText != null) {
                id = 2131362773;
                // The cast also checks the type. A view under this ID that is not a
                // LinearProgressIndicator throws ClassCastException instead of reaching the
                // missing-view message.
                LinearProgressIndicator progressBar = (LinearProgressIndicator) LockerHandlerImpl.findChildView(rootView, 2131362773);
                if (progressBar != null) {
                    id = 2131362775;
                    MaterialTextView detailText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362775);
                    if (detailText != null) {
                        id = 2131362882;
                        MaterialButton actionButton = (MaterialButton) LockerHandlerImpl.findChildView(rootView, 2131362882);
                        if (actionButton != null) {
                            id = 2131362883;
                            MaterialTextView footerText = (MaterialTextView) LockerHandlerImpl.findChildView(rootView, 2131362883);
                            if (footerText != null) {
                                // Arguments follow lookup order, which matches the constructor
                                // signature. Several of them share the MaterialTextView type, so
                                // swapping two of them would still compile and would bind the
                                // wrong views.
                                return new ComponentStorageInfoBinding((ConstraintLayout) rootView, label, usageText, progressBar, detailText, actionButton, footerText);
                            }
                        }
                    }
                }
            }
        }
        // Example: label, usageText and progressBar are found but detailText is not. id then holds
        // the fourth ID when this runs, so the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
