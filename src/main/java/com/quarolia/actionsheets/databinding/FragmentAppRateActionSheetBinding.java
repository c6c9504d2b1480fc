/*
 * Gives typed access to the views of the fragment_app_rate_action_sheet layout: an image, a text
 * input, a button, a rating bar and a text view under a ConstraintLayout root. inflate creates the
 * layout with no parent and hands it to bind. bind looks up each child by id in turn and throws
 * naming the first missing one; otherwise it passes what it found to the constructor.
 */
package com.quarolia.actionsheets.databinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.actionsheets.R;

public final class FragmentAppRateActionSheetBinding implements ViewBinding {
    public final MaterialButton button;
    public final ShapeableImageView imageView;
    public final TextInputEditText inputText;
    public final AppCompatRatingBar ratingBar;
    public final ConstraintLayout rootView;
    public final MaterialTextView textView;

    /**
     * The parameter order matches bind's lookup order (image, input, button, rating bar, text
     * view), not the field order.
     */
    public FragmentAppRateActionSheetBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView,
            TextInputEditText textInputEditText, MaterialButton materialButton,
            AppCompatRatingBar appCompatRatingBar,
            MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.imageView = shapeableImageView;
        this.inputText = textInputEditText;
        this.button = materialButton;
        this.ratingBar = appCompatRatingBar;
        this.textView = materialTextView;
    }

    public static FragmentAppRateActionSheetBinding bind(View view) {
        // id tracks the lookup in progress. If imageView and inputText are found but button is
        // not, id holds R.id.button when the chain falls through, so the message names button.
        int id = R.id.imageView;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (shapeableImageView != null) {
            id = R.id.inputText;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.inputText);
            if (textInputEditText != null) {
                id = R.id.button;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
                if (materialButton != null) {
                    id = R.id.ratingBar;
                    AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar);
                    if (appCompatRatingBar != null) {
                        id = R.id.textView;
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textView);
                        if (materialTextView != null) {
                            // title must exist for bind to succeed, but it is only null-checked
                            // and no field keeps it.
                            id = R.id.title;
                            if (((MaterialTextView) ViewBindings.findChildViewById(view, R.id.title)) != null) {
                                // view itself is cast to ConstraintLayout, so a root of another
                                // type throws ClassCastException.
                                return new FragmentAppRateActionSheetBinding((ConstraintLayout) view, shapeableImageView, textInputEditText, materialButton, appCompatRatingBar, materialTextView);
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here, and getResourceName supplies the name for the id last
        // stored.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentAppRateActionSheetBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_app_rate_action_sheet, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
