/*
 * Binds a view_expandable_advisor tree whose root must be a ConstraintLayout, storing two text
 * views and three image views found by ID along with the root. bind looks up advisorBody,
 * advisorTitle, iconOne, iconTwo and iconThree in that order and throws a NullPointerException
 * naming the first one missing. Two inflate overloads build the tree from
 * R.layout.view_expandable_advisor, one detached and one using a parent, before passing it to
 * bind; getRoot returns root.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewExpandableAdvisorBinding implements OperationsSharedViewModel {
    public final MaterialTextView bodyText;
    public final ConstraintLayout rootCopy;
    public final MaterialTextView titleText;
    public final ConstraintLayout root;
    public final ShapeableImageView iconOne;
    public final ShapeableImageView iconThree;
    public final ShapeableImageView iconTwo;

    /**
     * The constructor takes the title before the body, while bind finds the body first; bind swaps
     * its local variables in the call so each view lands in the field that matches its ID.
     */
    public ViewExpandableAdvisorBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialTextView materialTextView, MaterialTextView materialTextView2, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3) {
        this.root = constraintLayout;
        this.titleText = materialTextView;
        this.bodyText = materialTextView2;
        this.iconOne = shapeableImageView;
        this.iconTwo = shapeableImageView2;
        this.iconThree = shapeableImageView3;
        this.rootCopy = constraintLayout2;
    }

    public static ViewExpandableAdvisorBinding bind(View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with a
        // ClassCastException before any missing-view check.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.advisorBody;
        MaterialTextView materialTextView = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.advisorBody);
        if (materialTextView != null) {
            i = R.id.advisorTitle;
            MaterialTextView materialTextView2 = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.advisorTitle);
            if (materialTextView2 != null) {
                i = R.id.iconOne;
                ShapeableImageView shapeableImageView = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.iconOne);
                if (shapeableImageView != null) {
                    i = R.id.iconTwo;
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.iconTwo);
                    if (shapeableImageView2 != null) {
                        i = R.id.iconThree;
                        ShapeableImageView shapeableImageView3 = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.iconThree);
                        if (shapeableImageView3 != null) {
                            // advisorTitle is passed in the titleText slot, and the first
                            // TextView found, advisorBody, is passed as bodyText. The same root fills
                            // both root and rootCopy.
                            return new ViewExpandableAdvisorBinding(constraintLayout, constraintLayout, materialTextView2, materialTextView, shapeableImageView, shapeableImageView2, shapeableImageView3);
                        }
                    }
                }
            }
        }
        // Example: if iconTwo is missing, i is R.id.iconTwo, iconThree is never looked up, and the
        // message names iconTwo.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewExpandableAdvisorBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_expandable_advisor, null, false));
    }

    public static ViewExpandableAdvisorBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent's type without attaching it; attaching is done below instead.
        View root = layoutInflater.inflate(R.layout.view_expandable_advisor, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws a
            // NullPointerException; with false, parent may be null and this behaves like the
            // one-argument overload.
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required child is missing, the root has
        // already been added to parent when the exception is thrown.
        return bind(root);
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.root;
    }
}
