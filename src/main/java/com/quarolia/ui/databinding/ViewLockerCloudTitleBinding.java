/*
 * Wraps the LinearLayout root of view_locker_cloud_title; there are no children to look up, so
 * bind only rejects null and casts.
 */
package com.quarolia.ui.databinding;

import binding.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolia.ui.R;

public final class ViewLockerCloudTitleBinding implements OperationsSharedViewModel {
    public final LinearLayout rootView;

    public ViewLockerCloudTitleBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ViewLockerCloudTitleBinding bind(View view) {
        // Null yields a NullPointerException with the message rootView; a non-LinearLayout view
        // fails the cast with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLockerCloudTitleBinding((LinearLayout) view);
    }

    public static ViewLockerCloudTitleBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.view_locker_cloud_title, null, false));
    }

    @Override // binding.OperationsSharedViewModel
    public final View getRoot() {
        return this.rootView;
    }
}
