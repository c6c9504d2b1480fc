/*
 * Binds an inflated item_row tree whose root must be a ConstraintLayout, looking up its required
 * children in a fixed order and keeping six of them plus the root in final fields. bind throws a
 * NullPointerException naming the first child whose lookup returns null, and inflate builds the
 * tree from R.layout.item_row and passes it to bind. The barrier and warningIcon views are only
 * checked, never stored. getRoot returns rootLayout.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ItemRowBinding implements OperationsSharedViewModel {
    /**
     * bind fills rootLayout and rootLayoutCopy with the same root, so they refer to one object.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootLayoutCopy;
    public final ProgressBar progressBar;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    /**
     * bind fills this field with the child whose ID is iconMore.
     */
    public final ShapeableImageView icon;
    public final ShapeableImageView thumbnail;
    /**
     * bind fills this field with the view whose ID is toBeSharedSelector.
     */
    public final MaterialCheckBox checkBox;

    public ItemRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView, ProgressBar progressBar, MaterialTextView materialTextView, MaterialTextView materialTextView2, ShapeableImageView shapeableImageView2, MaterialCheckBox materialCheckBox) {
        this.rootLayout = constraintLayout;
        this.rootLayoutCopy = constraintLayout2;
        this.icon = shapeableImageView;
        this.progressBar = progressBar;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.thumbnail = shapeableImageView2;
        this.checkBox = materialCheckBox;
    }

    public static ItemRowBinding bind(View view) {
        int i = R.id.barrier;
        if (((Barrier) LockerHandlerImpl.findChildViewById(view, R.id.barrier)) != null) {
            // The root is cast right after the barrier check and before the other lookups, so a
            // root of another type ends bind with a ClassCastException even when later children
            // are missing.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.iconMore;
            ShapeableImageView shapeableImageView = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.iconMore);
            if (shapeableImageView != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) LockerHandlerImpl.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    i = R.id.titleText;
                    MaterialTextView materialTextView = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.titleText);
                    if (materialTextView != null) {
                        i = R.id.subtitleText;
                        MaterialTextView materialTextView2 = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.subtitleText);
                        if (materialTextView2 != null) {
                            i = R.id.thumbnail;
                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.thumbnail);
                            if (shapeableImageView2 != null) {
                                i = R.id.toBeSharedSelector;
                                MaterialCheckBox materialCheckBox = (MaterialCheckBox) LockerHandlerImpl.findChildViewById(view, R.id.toBeSharedSelector);
                                if (materialCheckBox != null) {
                                    // Unlike the earlier steps, i is set to warningIcon only after
                                    // this lookup fails. The error still names warningIcon: with
                                    // every other view present and warningIcon absent, control
                                    // reaches the assignment below and then the throw.
                                    if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.warningIcon)) != null) {
                                        // The argument order matches the constructor: the root
                                        // twice, then iconMore, the progress bar, title, subtitle,
                                        // thumbnail and the checkbox.
                                        return new ItemRowBinding(constraintLayout, constraintLayout, shapeableImageView, progressBar, materialTextView, materialTextView2, shapeableImageView2, materialCheckBox);
                                    }
                                    i = R.id.warningIcon;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if titleText is missing, i was last set to R.id.titleText, and the message is
        // the fixed prefix followed by that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemRowBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.item_row, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootLayout;
    }
}
