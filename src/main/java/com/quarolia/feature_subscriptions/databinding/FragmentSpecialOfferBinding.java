/*
 * Gives typed access to one screen's views. inflate builds the hierarchy from a layout resource
 * and hands it to bind. bind looks up nine child ids in a fixed order through b_2.d, and either
 * builds the binding or throws at the first null. Five results are kept as fields. The other four
 * must be present but are not stored. The view passed to bind becomes rootView, which b() returns.
 */
package com.quarolia.feature_subscriptions.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.PromoTimer;

public final class FragmentSpecialOfferBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final ProgressButton button;
    public final ShapeableImageView image;
    public final MaterialTextView secondText;
    public final MaterialTextView titleText;
    public final MaterialTextView firstText;

    /**
     * Arguments are positional, and titleText, firstText and secondText share the MaterialTextView
     * type, so swapping them compiles but wires the wrong view to each field. As bind passes them,
     * image comes from 2131362104, titleText from 2131362105, button from 2131362106, firstText
     * from 2131362818 and secondText from 2131362819.
     */
    public FragmentSpecialOfferBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView,
                                        MaterialTextView materialTextView, ProgressButton progressButton, MaterialTextView materialTextView2,
                                        MaterialTextView materialTextView3) {
        this.rootView = constraintLayout;
        this.image = shapeableImageView;
        this.titleText = materialTextView;
        this.button = progressButton;
        this.firstText = materialTextView2;
        this.secondText = materialTextView3;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    public static FragmentSpecialOfferBinding bind(View view) {
        // i holds the id of the lookup in progress, so the exception at the end names exactly the
        // id that came back null. For example, a null at 2131362106 leaves i = 2131362106, and the
        // later ids are never looked up.
        int i = 2131362104;
        ShapeableImageView shapeableImageView = (ShapeableImageView) b_2.d(view, i);
        if (shapeableImageView != null) {
            i = 2131362105;
            MaterialTextView materialTextView = (MaterialTextView) b_2.d(view, i);
            if (materialTextView != null) {
                i = 2131362106;
                ProgressButton progressButton = (ProgressButton) b_2.d(view, i);
                if (progressButton != null) {
                    i = 2131362325;
                    // A presence-only check: the result is cast and null-tested, then dropped. The
                    // layout must still contain this view even though the binding exposes it
                    // nowhere, and a non-null view of another type throws ClassCastException at
                    // the cast.
                    if (((ShapeableImageView) b_2.d(view, i)) != null) {
                        i = 2131362373;
                        if (((MaterialTextView) b_2.d(view, i)) != null) {
                            i = 2131362604;
                            if (((PromoTimer) b_2.d(view, i)) != null) {
                                i = 2131362800;
                                if (((MaterialTextView) b_2.d(view, i)) != null) {
                                    i = 2131362818;
                                    MaterialTextView materialTextView2 = (MaterialTextView) b_2.d(view, i);
                                    if (materialTextView2 != null) {
                                        i = 2131362819;
                                        MaterialTextView materialTextView3 = (MaterialTextView) b_2.d(view, i);
                                        if (materialTextView3 != null) {
                                            // The root is cast to ConstraintLayout only after
                                            // every child lookup succeeds, so a root of the wrong
                                            // type surfaces as a ClassCastException rather than as
                                            // the missing-view message.
                                            return new FragmentSpecialOfferBinding((ConstraintLayout) view, shapeableImageView,
                                                    materialTextView, progressButton, materialTextView2, materialTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the nine null branches. getResourceName turns the failing id held in
        // i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentSpecialOfferBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the inflated view comes back detached, so the
        // caller must add rootView to its container itself.
        return bind(layoutInflater.inflate(2131558498, null, false));
    }
}
