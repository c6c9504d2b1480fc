/*
 * Gives typed access to the views of the fragment_finish_setting_account layout. inflate builds
 * the view tree with no parent and hands it to bind. bind looks up each required child by ID,
 * stops at the first one that is absent, and otherwise passes the found views to the constructor.
 * The constructor only stores them in final fields, and getRoot returns the root for the caller to
 * display.
 */
package com.quarolia.feature_authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_authentication.R;

public final class FragmentFinishSettingAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialTextView fourthTextView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView secondTextView;

    @NonNull
    public final MaterialTextView thirdTextView;

    /**
     * Parameters are positional, and their order differs from the field declaration order, so bind
     * must pass the views in exactly this sequence. Swapping two MaterialTextView arguments would
     * still compile but would wire the wrong views to the fields.
     */
    public FragmentFinishSettingAccountBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull MaterialTextView firstTextView, @NonNull MaterialTextView secondTextView, @NonNull MaterialTextView thirdTextView, @NonNull ProgressBar progressBar, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView fourthTextView) {
        this.rootView = rootView;
        this.button = button;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, because the cast at the return throws
     * ClassCastException for any other root type.
     */
    @NonNull
    public static FragmentFinishSettingAccountBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported below.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and leaves
        // id set to the ID that was not found. For example, if R.id.button is absent, id still
        // holds R.id.button when control reaches the exception, so the message names that
        // resource.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.finishSecondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            MaterialTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.finishImageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.finishFourthTextView;
            MaterialTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            return new FragmentFinishSettingAccountBinding((ConstraintLayout) rootView, button,
                firstTextView, secondTextView, thirdTextView, progressBar, imageView,
                fourthTextView);
        }
        // getResourceName yields the full name in package:type/entry form, so the message
        // identifies the exact ID the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a null parent and attachToRoot false, the root's layout_ attributes have no parent to
     * apply to, and the caller is responsible for adding getRoot() to a container.
     */
    @NonNull
    public static FragmentFinishSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_finish_setting_account, null, false));
    }
}
