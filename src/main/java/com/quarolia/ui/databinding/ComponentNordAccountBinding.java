/*
 * Binds a ConstraintLayout block that holds an AvatarInfoView and two MaterialTextView children.
 * bind keeps the avatar and the first text as fields, requires the second text only to exist, and
 * throws naming the first id that returns null. inflate produces a parentless hierarchy for bind,
 * and b() returns the root.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.AvatarInfoView;

public final class ComponentNordAccountBinding implements a_2 {
    public final AvatarInfoView avatar;
    public final MaterialTextView nameText;
    public final ConstraintLayout rootView;

    public ComponentNordAccountBinding(ConstraintLayout constraintLayout, AvatarInfoView avatarInfoView, MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.avatar = avatarInfoView;
        this.nameText = materialTextView;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static ComponentNordAccountBinding bind(View view) {
        int i = 2131362064;
        AvatarInfoView avatarInfoView = (AvatarInfoView) b_2.d(view, i);
        if (avatarInfoView != null) {
            i = 2131362220;
            MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
            if (materialTextView != null) {
                i = 2131362491;
                // 2131362491 is checked but not stored, so the binding cannot reach that text view
                // even though the layout must contain it.
                if (((MaterialTextView) b_2.d(view, i)) != null) {
                    return new ComponentNordAccountBinding((ConstraintLayout) view, avatarInfoView, materialTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentNordAccountBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558437, null, false));
    }
}
