/*
 * Checks that an inflated item_grid view tree holds eight required children, then wraps its root,
 * which must be a LinearLayout, in a binding that keeps only that root. bind walks the IDs in a
 * fixed order and stops at the first one whose lookup returns null, reporting that ID in a
 * NullPointerException. inflate builds the tree from R.layout.item_grid and hands it to bind, and
 * getRoot returns the wrapped layout.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ItemGridBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;

    public ItemGridBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ItemGridBinding bind(View view) {
        // i always holds the ID under test, so a failed lookup makes the throw below name exactly
        // that view; the children found are only compared with null and never kept.
        int i = R.id.barrier;
        if (((Barrier) LockerHandlerImpl.findChildViewById(view, R.id.barrier)) != null) {
            i = R.id.container;
            if (((ConstraintLayout) LockerHandlerImpl.findChildViewById(view, R.id.container)) != null) {
                i = R.id.guideline;
                if (((Guideline) LockerHandlerImpl.findChildViewById(view, R.id.guideline)) != null) {
                    i = R.id.icon;
                    if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.icon)) != null) {
                        i = R.id.iconMore;
                        if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.iconMore)) != null) {
                            i = R.id.subtitleText;
                            if (((MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.subtitleText)) != null) {
                                i = R.id.thumbnail;
                                if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.thumbnail)) != null) {
                                    i = R.id.toBeSharedSelector;
                                    if (((MaterialCheckBox) LockerHandlerImpl.findChildViewById(view, R.id.toBeSharedSelector)) != null) {
                                        // The root cast runs only after every check passes, so a
                                        // root that is not a LinearLayout gives a
                                        // ClassCastException instead of the missing-view message.
                                        return new ItemGridBinding((LinearLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: barrier and container are found but guideline is missing, so i is
        // R.id.guideline and the message ends with that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating with a null parent and no attachment leaves the root detached, with no parent from
     * which to build its layout params; the caller must add it to a container.
     */
    public static ItemGridBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_grid, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
