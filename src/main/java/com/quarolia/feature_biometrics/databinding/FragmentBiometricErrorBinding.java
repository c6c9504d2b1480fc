/*
 * Binds the fragment_biometric_error layout. bind finds the title, the description and the home
 * button under the given root by id and wraps them with the root. inflate builds the layout with
 * no parent and hands it to bind. Lookups stop at the first absent view, whose resource name goes
 * into a NullPointerException.
 */
package com.quarolia.feature_biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_biometrics.R;

/** Holds the views of the fragment_biometric_error layout: the error's title and description and the way home. */
public final class FragmentBiometricErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialButton btnNavigateHome;

    private FragmentBiometricErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvTitle,
            @NonNull MaterialTextView tvDescription, @NonNull MaterialButton btnNavigateHome) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnNavigateHome = btnNavigateHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the missing
        // view's id, so the code after the block can name that view.
        missingId: {
            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvDescription;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.btnNavigateHome;
            MaterialButton btnNavigateHome = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigateHome == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentBiometricErrorBinding((LinearLayout) rootView, tvTitle, tvDescription, btnNavigateHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentBiometricErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // the caller adds it to a view hierarchy itself.
        return bind(inflater.inflate(R.layout.fragment_biometric_error, null, false));
    }
}
