/*
 * Binds a link-sharing layout: a copy button, two DisabledShareEditText fields, their container
 * and label, an options layout, a progress button, an included advice block and a terms view. bind
 * walks fourteen required IDs, nesting one level deeper per ID. It keeps nine of the results in
 * fields and checks the other five only for presence, and the constructor stores the kept ones
 * unchanged. inflate creates the layout detached and delegates to bind, and getRoot exposes the
 * ConstraintLayout root.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.DisabledShareEditText;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.TermsOfServiceView;
import com.quarolia.ui.databinding.ViewShareAdviseBinding;

public final class FragmentSelreMexViaLinkBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton copyButton;
    public final DisabledShareEditText linkField;
    public final LinearLayout linkContainer;
    public final MaterialTextView linkLabel;
    public final DisabledShareEditText shareField;
    /**
     * A ConstraintLayout like the root, but a separate child found under its own ID in bind, not
     * the root itself.
     */
    public final ConstraintLayout optionsLayout;
    public final ProgressButton progressButton;
    /**
     * Binding of the included advice subtree rather than the raw view. bind builds it as soon as
     * that child is found.
     */
    public final ViewShareAdviseBinding adviseBinding;
    public final TermsOfServiceView termsView;
    /**
     * linkField and shareField share a type, so argument position is the only thing keeping them
     * apart. Swapping the two in a call still compiles and silently crosses the fields.
     */
    public FragmentSelreMexViaLinkBinding(ConstraintLayout rootView, MaterialButton copyButton, DisabledShareEditText linkField, LinearLayout linkContainer, MaterialTextView linkLabel, DisabledShareEditText shareField, ConstraintLayout optionsLayout, ProgressButton progressButton, ViewShareAdviseBinding adviseBinding, TermsOfServiceView termsView) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.linkField = linkField;
        this.linkContainer = linkContainer;
        this.linkLabel = linkLabel;
        this.shareField = shareField;
        this.optionsLayout = optionsLayout;
        this.progressButton = progressButton;
        this.adviseBinding = adviseBinding;
        this.termsView = termsView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before calling findChildViewById. Any null drops straight to the throw
     * below, so the message names the first ID in this order that is missing, and later IDs are
     * not examined. Five lookups are cast to ShapeableImageView or MaterialTextView only to
     * confirm they exist. The result is cast to the receiving type, so a view of a different class
     * under one of these IDs surfaces as a ClassCastException rather than as a missing view.
     */
    public static FragmentSelreMexViaLinkBinding bind(View rootView) {
        int id = 2131362176;
        MaterialButton copyButton = ViewBindings.findChildViewById(rootView, 2131362176);
        if (copyButton != null) {
            id = 2131362223;
            if (((ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362223)) != null) {
                id = 2131362224;
                if (((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362224)) != null) {
                    id = 2131362225;
                    if (((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362225)) != null) {
                        id = 2131362690;
                        DisabledShareEditText linkField = ViewBindings.findChildViewById(rootView, 2131362690);
                        if (linkField != null) {
                            id = 2131362691;
                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362691)) != null) {
                                id = 2131362695;
                                LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, 2131362695);
                                if (linkContainer != null) {
                                    id = 2131362696;
                                    MaterialTextView linkLabel = ViewBindings.findChildViewById(rootView, 2131362696);
                                    if (linkLabel != null) {
                                        id = 2131362697;
                                        DisabledShareEditText shareField = ViewBindings.findChildViewById(rootView, 2131362697);
                                        if (shareField != null) {
                                            id = 2131362698;
                                            if (((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362698)) != null) {
                                                id = 2131362699;
                                                ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, 2131362699);
                                                if (optionsLayout != null) {
                                                    id = 2131362700;
                                                    ProgressButton progressButton = ViewBindings.findChildViewById(rootView, 2131362700);
                                                    if (progressButton != null) {
                                                        id = 2131362705;
                                                        View adviseBindingView = ViewBindings.findChildViewById(rootView, 2131362705);
                                                        if (adviseBindingView != null) {
                                                            // ViewShareAdviseBinding.bind runs here, before the
                                                            // terms view is looked up, so the advice binding is
                                                            // built even when the terms lookup then fails.
                                                            ViewShareAdviseBinding adviseBinding = ViewShareAdviseBinding.bind(adviseBindingView);
                                                            id = 2131362807;
                                                            TermsOfServiceView termsView = ViewBindings.findChildViewById(rootView, 2131362807);
                                                            if (termsView != null) {
                                                                // All fourteen lookups have succeeded. This is the
                                                                // only point where rootView is cast, and the
                                                                // arguments follow the constructor's order.
                                                                return new FragmentSelreMexViaLinkBinding((ConstraintLayout) rootView, copyButton, linkField, linkContainer, linkLabel, shareField, optionsLayout, progressButton, adviseBinding, termsView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID assigned, which is the one whose lookup returned null. For example,
        // if the copy button exists but the next ID does not, id holds that second value and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to a
     * container. Root layout attributes are not resolved against any parent here.
     */
    public static FragmentSelreMexViaLinkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558495, null, false));
    }
}
