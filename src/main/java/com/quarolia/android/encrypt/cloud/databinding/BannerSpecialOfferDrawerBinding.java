package com.quarolia.android.encrypt.cloud.databinding;

import D2.OperationsSharedViewModel;
import D2.LockerHandlerImpl;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds only the root of the drawer special-offer banner. Its image and text children are checked
 * for presence but not kept.
 */
public final class BannerSpecialOfferDrawerBinding implements OperationsSharedViewModel{
    public final ConstraintLayout rootView;

    public BannerSpecialOfferDrawerBinding(ConstraintLayout rootView){
        this.rootView = rootView;
    }

    /**
     * Checks each required child in order and throws at the first one that is missing. No
     * reference to the children is kept.
     */
    public static BannerSpecialOfferDrawerBinding bind(View rootView){
        int id = 2131362324;
        if((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, 2131362324) != null){
            id = 2131362800;
            if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362800) != null){
                id = 2131362819;
                if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362819) != null){
                    id = 2131362821;
                    if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362821) != null){
                        id = 2131362822;
                        if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362822) != null){
                            // The cast requires the root passed in to be a ConstraintLayout.
                            return new BannerSpecialOfferDrawerBinding((ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // id names the child whose lookup failed, since it is set just before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching. Any missing required child makes bind throw.
     */
    public static BannerSpecialOfferDrawerBinding inflate(LayoutInflater inflater){
        return BannerSpecialOfferDrawerBinding.bind(inflater.inflate(2131558430, null, false));
    }

    @Override
    public final View getRoot(){
        return this.rootView;
    }
}
