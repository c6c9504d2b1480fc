/*
 * Requires cancel and move MaterialButtons inside a view_move_file tree, then wraps the
 * LinearLayout root. The buttons are checked but not stored, so callers reach them through
 * getRoot.
 */
package com.quarolia.ui.databinding;

import binding.LockerHandlerImpl;
import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.quarolia.ui.R;

public final class ViewMoveFileBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;

    public ViewMoveFileBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ViewMoveFileBinding bind(View view) {
        // cancel is looked up first; if it is missing, the message names cancel and move is not
        // checked.
        int i = R.id.cancel;
        if (((MaterialButton) LockerHandlerImpl.findChildViewById(view, R.id.cancel)) != null) {
            i = R.id.move;
            if (((MaterialButton) LockerHandlerImpl.findChildViewById(view, R.id.move)) != null) {
                return new ViewMoveFileBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewMoveFileBinding inflate(LayoutInflater layoutInflater) {
        // The inflated root has a null parent and is not attached, so the caller must add getRoot
        // to a container.
        return bind(layoutInflater.inflate(R.layout.view_move_file, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
