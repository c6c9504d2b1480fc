/*
 * Binds the NPS action sheet layout: two buttons, an icon, a text input, two text views and a
 * rating view under a ConstraintLayout root. bind checks eight children in a fixed order and
 * passes seven of them to the constructor. The first null lookup aborts with a
 * NullPointerException carrying that id's resource name.
 */
package com.quarolia.feature_home.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_home.R;
import com.quarolia.ui.customview.nps.NPSRatingView;

/**
 * Binding for the NPS action sheet. The title view is required, but bind checks it and then drops
 * it, so it is not a field here.
 */
public final class FragmentNpsActionSheetBinding implements OperationsSharedViewModel {
    public final MaterialButton firstButton;
    /**
     * Filled from R.id.textField, an id that does not match the field name.
     */
    public final TextInputEditText inputField;
    /**
     * Filled from the same numeric id that BannerBiometricBinding uses for its bannerImage. View
     * ids only need to be unique within one view tree, so reuse across layouts is allowed.
     */
    public final ShapeableImageView npsIcon;
    public final NPSRatingView ratingView;
    public final MaterialButton secondButton;
    public final ConstraintLayout rootView;
    /**
     * Filled from R.id.texTitle, which is a separate view from the one checked last in bind.
     */
    public final MaterialTextView texTitle;
    public final MaterialTextView textInfo;

    /**
     * firstButton and secondButton share a type, as do texTitle and textInfo. Swapped arguments
     * would therefore compile and cross the fields without any error.
     */
    public FragmentNpsActionSheetBinding(ConstraintLayout rootView, MaterialButton firstButton, MaterialButton secondButton, ShapeableImageView npsIcon, MaterialTextView texTitle, TextInputEditText inputField, MaterialTextView textInfo, NPSRatingView ratingView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.npsIcon = npsIcon;
        this.texTitle = texTitle;
        this.inputField = inputField;
        this.textInfo = textInfo;
        this.ratingView = ratingView;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentNpsActionSheetBinding bind(View rootView) {
        int id = R.id.first_button;
        MaterialButton firstButton = (MaterialButton) LockerHandlerImpl.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.second_button;
            MaterialButton secondButton = (MaterialButton) LockerHandlerImpl.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = 2131362130;
                ShapeableImageView npsIcon = (ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, id);
                if (npsIcon != null) {
                    id = R.id.texTitle;
                    MaterialTextView texTitle = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                    if (texTitle != null) {
                        id = R.id.textField;
                        TextInputEditText inputField = (TextInputEditText) LockerHandlerImpl.findChildViewById(rootView, id);
                        if (inputField != null) {
                            id = R.id.textInfo;
                            MaterialTextView textInfo = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                            if (textInfo != null) {
                                id = R.id.ratingView;
                                NPSRatingView ratingView = (NPSRatingView) LockerHandlerImpl.findChildViewById(rootView, id);
                                if (ratingView != null) {
                                    // The literal matches the one BannerBiometricBinding looks up
                                    // for its title view.
                                    id = 2131362841;
                                    if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                                        return new FragmentNpsActionSheetBinding((ConstraintLayout) rootView, firstButton, secondButton, npsIcon, texTitle, inputField, textInfo, ratingView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned; for example, if both buttons exist but the icon is
        // missing, the message names the resource behind the icon's numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentNpsActionSheetBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to
        // its own container.
        return bind(inflater.inflate(R.layout.fragment_nps_action_sheet, null, false));
    }
}
