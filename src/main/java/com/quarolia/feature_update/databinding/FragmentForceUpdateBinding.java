/*
 * Binds a ConstraintLayout screen with two buttons. bind checks six child ids in order, keeps the
 * ProgressButton and the MaterialButton as fields, and requires the two image views and two text
 * views only to exist. Any null lookup ends the walk with an exception naming that id; otherwise
 * the root is cast and wrapped. inflate feeds a freshly inflated, detached hierarchy into bind.
 */
package com.quarolia.feature_update.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.ProgressButton;

public final class FragmentForceUpdateBinding implements a_2 {
    public final MaterialButton dismissButton;
    public final ConstraintLayout rootView;
    public final ProgressButton updateButton;

    /**
     * updateButton comes from id 2131362599 and dismissButton from 2131362669, in the order bind
     * passes them.
     */
    public FragmentForceUpdateBinding(ConstraintLayout constraintLayout,
                                       ProgressButton progressButton,
                                       MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.updateButton = progressButton;
        this.dismissButton = materialButton;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static FragmentForceUpdateBinding bind(View view) {
        int i = 2131362396;
        // The two image lookups are presence-only: a missing one throws before either button is
        // looked up.
        if (((ShapeableImageView) b_2.d(view, i)) != null) {
            i = 2131362401;
            if (((ShapeableImageView) b_2.d(view, i)) != null) {
                i = 2131362599;
                ProgressButton progressButton = (ProgressButton) b_2.d(view, i);
                if (progressButton != null) {
                    i = 2131362669;
                    MaterialButton materialButton = (MaterialButton) b_2.d(view, i);
                    if (materialButton != null) {
                        i = 2131362781;
                        // These text views are verified but not kept, so callers cannot reach them
                        // through this binding.
                        if (((MaterialTextView) b_2.d(view, i)) != null) {
                            i = 2131362841;
                            if (((MaterialTextView) b_2.d(view, i)) != null) {
                                return new FragmentForceUpdateBinding((ConstraintLayout) view,
                                        progressButton, materialButton);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id that returned null, for example 2131362669 when the MaterialButton
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentForceUpdateBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558473, null, false));
    }
}
