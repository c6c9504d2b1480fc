/*
 * Wraps a FrameLayout holding two MaterialTextViews. The FrameLayout is either inflated from
 * view_app_info or handed in by an enclosing binding's bind method. bind looks up
 * infoFirstTextView and infoSecondTextView and throws a NullPointerException naming whichever is
 * missing first.
 */
package com.quarolia.feature_authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_authentication.R;

public final class ViewAppInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialTextView secondTextView;

    public ViewAppInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView firstTextView, @NonNull MaterialTextView secondTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * FragmentLockBinding and FragmentLoginBinding pass their app-info container here, so that
     * container must be a FrameLayout or the cast at the return fails.
     */
    @NonNull
    public static ViewAppInfoBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.infoFirstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.infoSecondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new ViewAppInfoBinding((FrameLayout) rootView, firstTextView, secondTextView);
        }
        // id is whichever of the two IDs failed; for example, it is R.id.infoSecondTextView when
        // only the second text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_app_info, null, false));
    }
}
