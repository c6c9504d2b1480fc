package com.quarolia.android.encrypt.cloud.databinding;

import D2.OperationsSharedViewModel;
import D2.LockerHandlerImpl;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds only the root of the home special-offer banner. Compared with the drawer banner, this
 * layout needs two more children: an extra image and an extra text view.
 */
public final class BannerSpecialOfferHomeBinding implements OperationsSharedViewModel{
    public final ConstraintLayout rootView;

    public BannerSpecialOfferHomeBinding(ConstraintLayout rootView){
        this.rootView = rootView;
    }

    /**
     * Checks seven children in order and stops at the first one that is missing. Ids shared with
     * the drawer banner are checked here too, so both layouts need those children.
     */
    public static BannerSpecialOfferHomeBinding bind(View rootView){
        int id = 2131362104;
        if((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, 2131362104) != null){
            id = 2131362324;
            if((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, 2131362324) != null){
                id = 2131362800;
                if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362800) != null){
                    id = 2131362819;
                    if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362819) != null){
                        id = 2131362820;
                        if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362820) != null){
                            id = 2131362821;
                            if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362821) != null){
                                id = 2131362822;
                                if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362822) != null){
                                    // The cast requires the root passed in to be a
                                    // ConstraintLayout.
                                    return new BannerSpecialOfferHomeBinding((ConstraintLayout) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The name in the error message comes from the last id set before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, then validates through bind.
     */
    public static BannerSpecialOfferHomeBinding inflate(LayoutInflater inflater){
        return BannerSpecialOfferHomeBinding.bind(inflater.inflate(2131558431, null, false));
    }

    @Override
    public final View getRoot(){
        return this.rootView;
    }
}
