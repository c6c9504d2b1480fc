/*
 * Binds a copy-via-link layout that combines the link-sharing views with a toolbar and an included
 * row. bind walks seventeen IDs in a fixed order: eleven results end up in fields and six are
 * checked only for presence. Two of the stored results are nested bindings built from included
 * subtrees the moment they are found. inflate creates the layout without a parent and binds it,
 * and getRoot returns the ConstraintLayout root that the caller must attach.
 */
package com.quarolia.feature_share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.DisabledShareEditText;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.TermsOfServiceView;
import com.quarolia.ui.databinding.ItemRowBinding;
import com.quarolia.ui.databinding.ViewShareAdviseBinding;

public final class FragmentShareCopyViaLinkBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton copyButton;
    public final DisabledShareEditText linkField;
    /**
     * Filled with the binding built from the subtree that bind looks up as shareLayoutView.
     */
    public final ViewShareAdviseBinding adviseBinding;
    public final LinearLayout linkContainer;
    public final MaterialTextView linkLabel;
    public final DisabledShareEditText shareField;
    public final ConstraintLayout optionsLayout;
    public final ProgressButton progressButton;
    /**
     * Filled with the binding built from the subtree that bind looks up as recipientSelfView. The
     * local names there differ from these field names, so match them by constructor position.
     */
    public final ItemRowBinding itemRowBinding;
    public final MaterialToolbar toolbar;
    public final TermsOfServiceView termsView;
    /**
     * Twelve arguments, and linkField and shareField are both DisabledShareEditText. bind passes
     * everything by position, so reordering parameters here needs the same change in the call at
     * the end of bind, or same-typed fields swap without a compile error.
     */
    public FragmentShareCopyViaLinkBinding(ConstraintLayout rootView, MaterialButton copyButton, DisabledShareEditText linkField, ViewShareAdviseBinding adviseBinding, LinearLayout linkContainer, MaterialTextView linkLabel, DisabledShareEditText shareField, ConstraintLayout optionsLayout, ProgressButton progressButton, ItemRowBinding itemRowBinding, MaterialToolbar toolbar, TermsOfServiceView termsView) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.linkField = linkField;
        this.adviseBinding = adviseBinding;
        this.linkContainer = linkContainer;
        this.linkLabel = linkLabel;
        this.shareField = shareField;
        this.optionsLayout = optionsLayout;
        this.progressButton = progressButton;
        this.itemRowBinding = itemRowBinding;
        this.toolbar = toolbar;
        this.termsView = termsView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Assigns id before each lookup. When any lookup returns null, control falls out of every
     * enclosing if to the throw, with id naming the first absent ID. For example, if the copy
     * button is present but the next ID is not, id holds that second value and none of the fifteen
     * later IDs are looked up.
     */
    public static FragmentShareCopyViaLinkBinding bind(View rootView) {
        int id = 2131362176;
        MaterialButton copyButton = ViewBindings.findChildViewById(rootView, 2131362176);
        if (copyButton != null) {
            id = 2131362195;
            // Required only to exist; the result is neither cast nor stored.
            if (ViewBindings.findChildViewById(rootView, 2131362195) != null) {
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
                                    id = 2131362693;
                                    View shareLayoutView = ViewBindings.findChildViewById(rootView, 2131362693);
                                    if (shareLayoutView != null) {
                                        // The advice subtree is wrapped as soon as it is found, so
                                        // its binding is built before the link container and the
                                        // remaining views are checked.
                                        ViewShareAdviseBinding shareLayoutViewBinding = ViewShareAdviseBinding.bind(shareLayoutView);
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
                                                                id = 2131362701;
                                                                View recipientSelfView = ViewBindings.findChildViewById(rootView, 2131362701);
                                                                if (recipientSelfView != null) {
                                                                    // The row subtree is likewise wrapped right away,
                                                                    // before the toolbar and terms view lookups run.
                                                                    ItemRowBinding recipientSelfViewBinding = ItemRowBinding.bind(recipientSelfView);
                                                                    id = 2131362702;
                                                                    // This toolbar is found under an ID different from
                                                                    // the toolbar ID used by FragmentSelreMexBinding and
                                                                    // FragmentShareAddUserBinding, so the layouts cannot
                                                                    // share that lookup.
                                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131362702);
                                                                    if (toolbar != null) {
                                                                        id = 2131362807;
                                                                        TermsOfServiceView termsView = ViewBindings.findChildViewById(rootView, 2131362807);
                                                                        if (termsView != null) {
                                                                            // The advice binding goes in fourth position and the
                                                                            // row binding tenth, matching the adviseBinding and
                                                                            // itemRowBinding parameters.
                                                                            return new FragmentShareCopyViaLinkBinding((ConstraintLayout) rootView, copyButton, linkField, shareLayoutViewBinding, linkContainer, linkLabel, shareField, optionsLayout, progressButton, recipientSelfViewBinding, toolbar, termsView);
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
                }
            }
        }
        // id still holds the ID of the failed lookup; getResourceName converts it to a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached, with no parent, and delegates all validation to bind.
     */
    public static FragmentShareCopyViaLinkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(2131558492, null, false));
    }
}
