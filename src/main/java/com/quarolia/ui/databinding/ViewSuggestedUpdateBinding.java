/*
 * Binds the two buttons of the suggested-update layout under a LinearLayout root. inflate creates
 * the layout with no parent and does not attach it, so the caller must add getRoot() to a
 * hierarchy.
 */
package com.quarolia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quarolia.ui.R;

/** The suggested-update banner of the main screen: its dismiss and remind-me buttons. */
public final class ViewSuggestedUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton dismissButton;
    public final MaterialButton remindButton;

    public ViewSuggestedUpdateBinding(LinearLayout rootView, MaterialButton dismissButton, MaterialButton remindButton) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.remindButton = remindButton;
    }

    public static ViewSuggestedUpdateBinding bind(View rootView) {
        MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, R.id.dismiss_button);
        MaterialButton remindButton = ViewBindings.findChildViewById(rootView, R.id.remind_button);
        // Both lookups run before this check, and the message names no ID when either button is
        // absent.
        if (dismissButton == null || remindButton == null) {
            throw new NullPointerException("Missing required view in view_suggested_update");
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ViewSuggestedUpdateBinding((LinearLayout) rootView, dismissButton, remindButton);
    }

    public static ViewSuggestedUpdateBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters.
        return bind(inflater.inflate(R.layout.view_suggested_update, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
