/*
 * Wraps a view_email_chip layout whose root is itself a MaterialTextView; there are no children to
 * check, so bind only guards against null and casts.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewEmailChipBinding implements OperationsSharedViewModel {
    public final MaterialTextView rootView;

    public ViewEmailChipBinding(MaterialTextView materialTextView) {
        this.rootView = materialTextView;
    }

    public static ViewEmailChipBinding bind(View view) {
        // Null is rejected with the message rootView; a non-null view of another type fails the
        // cast with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewEmailChipBinding((MaterialTextView) view);
    }

    public static ViewEmailChipBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_email_chip, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
