/*
 * Looks up an avatar image and a name text inside a given view and keeps both with the root, which
 * may be any View type. There is no inflate method, so the tree comes from the caller. bind stops
 * with a NullPointerException naming avatar or nameText, whichever lookup returns null first.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewAvatarInfoBinding implements OperationsSharedViewModel {
    public final ShapeableImageView avatar;
    public final MaterialTextView nameText;
    public final View rootView;

    public ViewAvatarInfoBinding(View view, ShapeableImageView shapeableImageView, MaterialTextView materialTextView) {
        this.rootView = view;
        this.avatar = shapeableImageView;
        this.nameText = materialTextView;
    }

    public static ViewAvatarInfoBinding bind(View view) {
        // avatar is checked first, so when both are missing the error names avatar.
        int i = R.id.avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.avatar);
        if (shapeableImageView != null) {
            i = R.id.nameText;
            MaterialTextView materialTextView = (MaterialTextView) LockerHandlerImpl.findChildViewById(view, R.id.nameText);
            if (materialTextView != null) {
                // The root is stored without a cast, so no ClassCastException can arise here.
                return new ViewAvatarInfoBinding(view, shapeableImageView, materialTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
