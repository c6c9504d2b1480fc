/*
 * Confirms that a view_locker_is_shared tree, whose root must be a ConstraintLayout, has
 * sharedIcon, sharedBy and sharedTitle children, then keeps only the root. bind tests them in that
 * order and throws a NullPointerException naming the first missing ID. inflate creates the tree
 * detached from R.layout.view_locker_is_shared and passes it to bind.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewLockerIsSharedBinding implements OperationsSharedViewModel {
    public final ConstraintLayout rootView;

    public ViewLockerIsSharedBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static ViewLockerIsSharedBinding bind(View view) {
        // The children found are only compared with null; to change one, look it up again from
        // getRoot.
        int i = R.id.sharedIcon;
        if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.sharedIcon)) != null) {
            i = R.id.sharedBy;
            if (((MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.sharedBy)) != null) {
                i = R.id.sharedTitle;
                if (((MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.sharedTitle)) != null) {
                    return new ViewLockerIsSharedBinding((ConstraintLayout) view);
                }
            }
        }
        // Example: sharedIcon and sharedBy are found but sharedTitle is missing, so i is
        // R.id.sharedTitle and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewLockerIsSharedBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_locker_is_shared, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
