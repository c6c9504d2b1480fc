package com.quarolia.android.encrypt.cloud.databinding;

import D2.OperationsSharedViewModel;
import D2.LockerHandlerImpl;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds only the ConstraintLayout root of the row skeleton item. Its group, two guidelines, image
 * and two texts are all checked but none are kept.
 */
public final class RowSkeletonLockerItemBinding implements OperationsSharedViewModel{
    public final ConstraintLayout rootView;

    public RowSkeletonLockerItemBinding(ConstraintLayout rootView){
        this.rootView = rootView;
    }

    /**
     * Looks up six children in order. The group and guidelines come first, so a layout without
     * them fails before its image and text children are checked.
     */
    public static RowSkeletonLockerItemBinding bind(View rootView){
        int id = 2131362292;
        if((Group) LockerHandlerImpl.findChildViewById(rootView, 2131362292) != null) {
            id = 2131362304;
            if((Guideline) LockerHandlerImpl.findChildViewById(rootView, 2131362304) != null){
                id = 2131362305;
                if((Guideline) LockerHandlerImpl.findChildViewById(rootView, 2131362305) != null){
                    id = 2131362329;
                    if((ShapeableImageView) LockerHandlerImpl.findChildViewById(rootView, 2131362329) != null){
                        id = 2131362781;
                        if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362781) != null){
                            id = 2131362841;
                            if((MaterialTextView) LockerHandlerImpl.findChildViewById(rootView, 2131362841) != null){
                                // The cast requires a ConstraintLayout root, which differs from
                                // the LinearLayout root of the grid skeleton.
                                return new RowSkeletonLockerItemBinding((ConstraintLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        // The exception names the first missing child by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, then validates through bind.
     */
    public static RowSkeletonLockerItemBinding inflate(LayoutInflater inflater){
        return RowSkeletonLockerItemBinding.bind(inflater.inflate(2131558582, null, false));
    }

    @Override
    public final View getRoot(){
        return this.rootView;
    }
}
