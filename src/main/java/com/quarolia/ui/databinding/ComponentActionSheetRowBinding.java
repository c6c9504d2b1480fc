/*
 * Binds a row whose root is a LinearLayoutCompat. bind looks up a title text and two image views
 * by id, keeps all three, and throws naming the first id that returns null. inflate builds the row
 * from a layout resource, detached from any parent, and b() returns the root.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentActionSheetRowBinding implements a_2 {
    public final AppCompatImageView endIcon;
    public final AppCompatImageView startIcon;
    public final MaterialTextView titleText;
    public final LinearLayoutCompat rootView;

    /**
     * startIcon and endIcon share a type, so only their position here keeps them apart: start
     * comes from 2131362320 and end from 2131362770.
     */
    public ComponentActionSheetRowBinding(LinearLayoutCompat linearLayoutCompat,
                                           MaterialTextView materialTextView,
                                           AppCompatImageView appCompatImageView,
                                           AppCompatImageView appCompatImageView2) {
        this.rootView = linearLayoutCompat;
        this.titleText = materialTextView;
        this.startIcon = appCompatImageView;
        this.endIcon = appCompatImageView2;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static ComponentActionSheetRowBinding bind(View view) {
        // A missing title stops bind at the first step, so neither icon id is looked up and i
        // stays 2131361844 for the message.
        int i = 2131361844;
        MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
        if (materialTextView != null) {
            i = 2131362320;
            AppCompatImageView appCompatImageView = (AppCompatImageView) b_2.d(view, i);
            if (appCompatImageView != null) {
                i = 2131362770;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) b_2.d(view, i);
                if (appCompatImageView2 != null) {
                    // The root is cast to LinearLayoutCompat after all three lookups, so a root of
                    // another type throws ClassCastException.
                    return new ComponentActionSheetRowBinding((LinearLayoutCompat) view, materialTextView, appCompatImageView, appCompatImageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentActionSheetRowBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558435, null, false));
    }
}
