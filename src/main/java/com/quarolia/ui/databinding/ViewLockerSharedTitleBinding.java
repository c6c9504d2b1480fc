/*
 * Wraps the LinearLayout root of view_locker_shared_title; no children are required, so bind only
 * checks for null and casts.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolia.ui.R;

public final class ViewLockerSharedTitleBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;

    public ViewLockerSharedTitleBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ViewLockerSharedTitleBinding bind(View view) {
        // Null is rejected with the message rootView; any view that is not a LinearLayout fails
        // the cast with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLockerSharedTitleBinding((LinearLayout) view);
    }

    public static ViewLockerSharedTitleBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_locker_shared_title, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
