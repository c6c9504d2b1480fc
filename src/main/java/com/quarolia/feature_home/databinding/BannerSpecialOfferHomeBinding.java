/*
 * Validates the special-offer banner layout and wraps its ConstraintLayout root. bind requires
 * seven children, two images and five text views, and checks them one after another. It keeps only
 * the root, so callers reach those children through getRoot. The first missing child ends the
 * chain, and its resource name goes into a NullPointerException.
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

public final class BannerSpecialOfferHomeBinding implements OperationsSharedViewModel {
    public final ConstraintLayout rootView;

    public BannerSpecialOfferHomeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // D2.OperationsSharedViewModel
    public View getRoot() {
        return this.rootView;
    }

    public static BannerSpecialOfferHomeBinding bind(View rootView) {
        // Each step first stores the id it is about to check, which is how the shared error path
        // below knows which view was absent.
        int id = R.id.bg_shape;
        if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
            id = 2131362324;
            if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                id = R.id.tv_banner_sub_title;
                if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                    id = R.id.tv_banner_title;
                    if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                        id = R.id.tv_discount;
                        if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                            id = R.id.tv_discount_terms;
                            if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                                id = R.id.tv_promo_code;
                                if (((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, id)) != null) {
                                    return new BannerSpecialOfferHomeBinding((ConstraintLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its full resource name for the message; for
        // example, a missing tv_discount gives a message ending in the entry name tv_discount. An
        // id the resources do not know makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BannerSpecialOfferHomeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container itself.
        return bind(inflater.inflate(R.layout.banner_special_offer_home, null, false));
    }
}
