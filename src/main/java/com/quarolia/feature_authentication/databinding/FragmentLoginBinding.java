/*
 * Binds the fragment_login layout to typed fields, one of them a nested ViewAppInfoBinding.
 * inflate builds the tree without a parent and forwards it to bind. bind checks the required IDs
 * in order and either returns a filled binding or throws a NullPointerException naming the first
 * ID that was absent. The binding only holds references and adds no behavior beyond getRoot.
 */
package com.quarolia.feature_authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_authentication.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewAppInfoBinding appInfo;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialTextView secondTextView;

    /**
     * Parameters are positional and ordered differently from the fields. bind must pass
     * firstTextView, firstButton, secondTextView and secondButton in this sequence, because
     * same-typed arguments swapped by mistake would still compile.
     */
    public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ViewAppInfoBinding appInfo, @NonNull MaterialTextView firstTextView, @NonNull MaterialButton firstButton, @NonNull MaterialTextView secondTextView, @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.appInfo = appInfo;
        this.firstTextView = firstTextView;
        this.firstButton = firstButton;
        this.secondTextView = secondTextView;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported below.
        int id;
        missingId: {
            // Lookups run top to bottom, so when several IDs are missing, only the first in this
            // order appears in the exception.
            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.appInfo;
            View appInfo = ViewBindings.findChildViewById(rootView, id);
            if (appInfo == null) {
                break missingId;
            }
            // Builds the nested binding immediately. A failed FrameLayout cast or a missing child
            // inside the block throws from ViewAppInfoBinding.bind instead of from this method.
            ViewAppInfoBinding binding_appInfo = ViewAppInfoBinding.bind(appInfo);

            id = R.id.loginFirstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.firstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.loginSecondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.loginThirdTextView;
            MaterialTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new FragmentLoginBinding((ConstraintLayout) rootView, binding_appInfo,
                firstTextView, firstButton, secondTextView, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing null as the parent means the caller must add getRoot() to a view hierarchy.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_login, null, false));
    }
}
