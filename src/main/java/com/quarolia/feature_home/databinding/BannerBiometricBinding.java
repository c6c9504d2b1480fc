/*
 * Binds an already inflated biometric banner layout to typed view references, or inflates it first
 * and then binds it. bind looks up four children in a fixed order and treats a null lookup as a
 * missing view. On a missing view it throws a NullPointerException naming the first child that is
 * absent. Of the four children, only the image is kept, alongside the ConstraintLayout root that
 * getRoot returns.
 */
package com.quarolia.feature_home.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_home.R;

public final class BannerBiometricBinding implements OperationsSharedViewModel {
    public final ShapeableImageView bannerImage;
    public final ConstraintLayout rootView;

    public BannerBiometricBinding(ConstraintLayout rootView, ShapeableImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static BannerBiometricBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the id
        // that failed. For example, if the image and icon are found but the text is not, id equals
        // R.id.text when the message is built.
        int id = 2131362130;
        ShapeableImageView bannerImage = (ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, id);
        if (bannerImage != null) {
            id = 2131362257;
            ShapeableImageView icon = (ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.text;
                MaterialTextView text = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                if (text != null) {
                    id = 2131362841;
                    MaterialTextView title = (MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id);
                    if (title != null) {
                        // Reached only when all four lookups returned non-null. The cast requires
                        // the layout root to be a ConstraintLayout, so another root type throws
                        // ClassCastException here instead of the missing-view error.
                        return new BannerBiometricBinding((ConstraintLayout) rootView, bannerImage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BannerBiometricBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.banner_biometric, null, false));
    }
}
