/*
 * Checks a view_locker_is_shared_owner tree for an advisorBody text view and a sharedIcon image
 * view, then wraps its root, which is cast to ConstraintLayout only once both are found. A missing
 * child ends bind with a NullPointerException naming its ID, with advisorBody checked first.
 * inflate supplies a detached tree from R.layout.view_locker_is_shared_owner.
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

public final class ViewLockerIsSharedOwnerBinding implements OperationsSharedViewModel {
    public final ConstraintLayout rootView;

    public ViewLockerIsSharedOwnerBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static ViewLockerIsSharedOwnerBinding bind(View view) {
        // Neither child is stored, so the binding exposes only the root; if both are missing, the
        // message names advisorBody.
        int i = R.id.advisorBody;
        if (((MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.advisorBody)) != null) {
            i = R.id.sharedIcon;
            if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.sharedIcon)) != null) {
                return new ViewLockerIsSharedOwnerBinding((ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewLockerIsSharedOwnerBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_locker_is_shared_owner, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
