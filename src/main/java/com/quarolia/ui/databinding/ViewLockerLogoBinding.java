/*
 * Wraps the LinearLayout that forms view_locker_logo; with no child lookups, bind reduces to a
 * null check and a cast.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolia.ui.R;

public final class ViewLockerLogoBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;

    public ViewLockerLogoBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ViewLockerLogoBinding bind(View view) {
        // A null view raises a NullPointerException with the message rootView, and a view of
        // another type fails the cast with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLockerLogoBinding((LinearLayout) view);
    }

    public static ViewLockerLogoBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_locker_logo, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
