/*
 * Confirms that a caller-supplied tree contains a copy image view and an editText input field,
 * then keeps just the root View. Neither child is held by the binding, so code that needs them
 * finds them again from getRoot.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.quarolia.ui.R;

public final class ViewCopyEditTextBinding implements OperationsSharedViewModel {
    public final View rootView;

    public ViewCopyEditTextBinding(View view) {
        this.rootView = view;
    }

    public static ViewCopyEditTextBinding bind(View view) {
        // copy is checked before editText; if copy is missing the message names it and editText is
        // not looked up.
        int i = R.id.copy;
        if (((ShapeableImageView) LockerHandlerImpl.findChildViewById(view, R.id.copy)) != null) {
            i = R.id.editText;
            if (((TextInputEditText) LockerHandlerImpl.findChildViewById(view, R.id.editText)) != null) {
                return new ViewCopyEditTextBinding(view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
