/*
 * Binds a row_path_item tree whose root must be a LinearLayout containing leadingIcon,
 * trailingIcon and pathText, which bind stores in fields of matching names. Lookups run in that
 * order, and the first null stops bind with a NullPointerException naming the ID. inflate creates
 * the tree detached from R.layout.row_path_item and passes it to bind.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class RowPathItemBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;
    public final ShapeableImageView leadingIcon;
    public final MaterialTextView pathText;
    public final ShapeableImageView trailingIcon;

    /**
     * The parameter order is root, leading icon, trailing icon, then text, which differs from the
     * field declaration order; bind passes the views in this order.
     */
    public RowPathItemBinding(LinearLayout linearLayout, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, MaterialTextView materialTextView) {
        this.rootView = linearLayout;
        this.leadingIcon = shapeableImageView;
        this.trailingIcon = shapeableImageView2;
        this.pathText = materialTextView;
    }

    public static RowPathItemBinding bind(View view) {
        int i = R.id.leadingIcon;
        ShapeableImageView shapeableImageView = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.leadingIcon);
        if (shapeableImageView != null) {
            i = R.id.trailingIcon;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.trailingIcon);
            if (shapeableImageView2 != null) {
                i = R.id.pathText;
                MaterialTextView materialTextView = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.pathText);
                if (materialTextView != null) {
                    // The cast to LinearLayout happens only after all three lookups succeed, so a
                    // wrong root type is reported only when every child exists.
                    return new RowPathItemBinding((LinearLayout) view, shapeableImageView, shapeableImageView2, materialTextView);
                }
            }
        }
        // Example: leadingIcon is present and trailingIcon is missing, so i is R.id.trailingIcon
        // and pathText is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RowPathItemBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.row_path_item, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
