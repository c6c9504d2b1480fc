/*
 * Binds a layout rooted at a ScrollView and exposes five text views and two buttons through final
 * fields. inflate creates the tree without a parent and delegates to bind. bind looks up each
 * required child by id, requires two image views to exist without keeping them, and builds the
 * binding only once every lookup has succeeded; the first missing child causes a
 * NullPointerException that names its resource.
 */
package com.quarolia.feature_migration.databinding;

import bindings.LayoutBinding;
import bindings.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMigrationBinding implements LayoutBinding {
    @NonNull
    public final MaterialButton btnNegative;
    @NonNull
    public final MaterialButton btnPositive;
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final MaterialTextView gdprText;
    @NonNull
    public final MaterialTextView tvDescription;
    @NonNull
    public final MaterialTextView tvSubtitle;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvHelpQr;

    /**
     * Arguments are mapped by position: the first three MaterialTextViews become tvTitle,
     * tvSubtitle and tvDescription, the two buttons become btnPositive then btnNegative, and the
     * last two text views become gdprText then tvHelpQr.
     */
    public FragmentMigrationBinding(
            @NonNull ScrollView scrollView,
            @NonNull MaterialTextView materialTextView,
            @NonNull MaterialTextView materialTextView2,
            @NonNull MaterialTextView materialTextView3,
            @NonNull MaterialButton materialButton,
            @NonNull MaterialButton materialButton2,
            @NonNull MaterialTextView materialTextView4,
            @NonNull MaterialTextView materialTextView5) {
        rootView = scrollView;
        tvTitle = materialTextView;
        tvSubtitle = materialTextView2;
        tvDescription = materialTextView3;
        btnPositive = materialButton;
        btnNegative = materialButton2;
        gdprText = materialTextView4;
        tvHelpQr = materialTextView5;
    }

    @NonNull
    public static FragmentMigrationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent and not attached; the caller adds getRoot() to its container.
        return bind(layoutInflater.inflate(2131558478, null, false));
    }

    @NonNull
    public static FragmentMigrationBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; i holds the id of the one that is missing.
        int i = 2131362185;
        MaterialTextView materialTextView = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362185);
        if (materialTextView != null) {
            i = 2131362220;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362220);
            if (materialTextView2 != null) {
                i = 2131362396;
                // Both ShapeableImageView lookups are presence checks only; neither result reaches
                // the constructor, yet either one missing stops bind.
                if ((ShapeableImageView) ViewLookup.findChildViewById(view, 2131362396) != null) {
                    i = 2131362401;
                    if ((ShapeableImageView) ViewLookup.findChildViewById(view, 2131362401) != null) {
                        i = 2131362402;
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362402);
                        if (materialTextView3 != null) {
                            i = 2131362599;
                            // The first button found becomes btnPositive and the second becomes
                            // btnNegative, as fixed by the argument order of the constructor call
                            // below.
                            MaterialButton materialButton = (MaterialButton) ViewLookup.findChildViewById(view, 2131362599);
                            if (materialButton != null) {
                                i = 2131362669;
                                MaterialButton materialButton2 = (MaterialButton) ViewLookup.findChildViewById(view, 2131362669);
                                if (materialButton2 != null) {
                                    i = 2131362781;
                                    MaterialTextView materialTextView4 = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362781);
                                    if (materialTextView4 != null) {
                                        i = 2131362841;
                                        MaterialTextView materialTextView5 = (MaterialTextView) ViewLookup.findChildViewById(view, 2131362841);
                                        if (materialTextView5 != null) {
                                            // The root is cast to ScrollView last, after all
                                            // children are found, so a wrong root type throws
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            return new FragmentMigrationBinding((ScrollView) view, materialTextView, materialTextView2, materialTextView3, materialButton, materialButton2, materialTextView4, materialTextView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource whose id was put in i just before the failing lookup. For
        // example, if both leading text views are found but the first image is missing, i holds
        // that image's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ScrollView that bind was given.
        return rootView;
    }
}
