/*
 * Binds one suggestion row layout and exposes its avatar and name views, so a list item can be
 * filled without repeated lookups. inflate creates the row detached and bind validates both
 * children before building the object.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.AvatarInfoView;

public final class RowSuggestionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AvatarInfoView avatarView;
    public final MaterialTextView nameText;
    public RowSuggestionBinding(ConstraintLayout rootView, AvatarInfoView avatarView, MaterialTextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks the avatar ID first and the name ID second, updating id before each, so the exception
     * names whichever is missing first. The ConstraintLayout cast of the root happens only after
     * both are found.
     */
    public static RowSuggestionBinding bind(View rootView) {
        int id = 2131362062;
        AvatarInfoView avatarView = ViewBindings.findChildViewById(rootView, 2131362062);
        if (avatarView != null) {
            id = 2131362783;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, 2131362783);
            if (nameText != null) {
                return new RowSuggestionBinding((ConstraintLayout) rootView, avatarView, nameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so root attributes that need one are not applied, and the caller
     * attaches getRoot itself.
     */
    public static RowSuggestionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558584, null, false));
    }
}
