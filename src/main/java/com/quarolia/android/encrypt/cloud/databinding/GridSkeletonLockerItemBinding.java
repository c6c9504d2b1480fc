package com.quarolia.android.encrypt.cloud.databinding;

import D2.OperationsSharedViewModel;
import D2.LockerHandlerImpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds only the LinearLayout root of the grid skeleton item. Its image and two text children have
 * to exist but are not stored.
 */
public final class GridSkeletonLockerItemBinding implements OperationsSharedViewModel{
    public final LinearLayout rootView;

    public GridSkeletonLockerItemBinding(LinearLayout rootView){
        this.rootView = rootView;
    }

    /**
     * The ids checked here match those in the row skeleton, so both skeleton layouts have to
     * define these same three children.
     */
    public static GridSkeletonLockerItemBinding bind(View rootView){
        int id = 2131362329;
        if((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, 2131362329) != null){
            id = 2131362781;
            if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362781) != null){
                id = 2131362841;
                if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362841) != null){
                    // The cast requires a LinearLayout root. The row skeleton uses a
                    // ConstraintLayout root instead, so the two bindings cannot be swapped.
                    return new GridSkeletonLockerItemBinding((LinearLayout) rootView);
                }
            }
        }
        // id names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent and does not attach the view.
     */
    public static GridSkeletonLockerItemBinding inflate(LayoutInflater inflater){
        return GridSkeletonLockerItemBinding.bind(inflater.inflate(2131558502, null, false));
    }

    @Override
    public final View getRoot(){
        return this.rootView;
    }
}
