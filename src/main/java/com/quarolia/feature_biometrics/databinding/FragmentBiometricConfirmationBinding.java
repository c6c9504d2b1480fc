/*
 * Binds the fragment_biometric_confirmation layout to typed fields: a ConstraintLayout root with a
 * button, a card, a LinearLayout and seven text views. inflate creates the tree with no parent and
 * passes it to bind, which resolves each required ID in a fixed order. The binding is constructed
 * only after all IDs are found. If any ID is missing, bind throws a NullPointerException naming
 * the first absent one, so the layout XML and this lookup list must change together.
 */
package com.quarolia.feature_biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_biometrics.R;

public final class FragmentBiometricConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final MaterialTextView secondTextView;

    @NonNull
    public final MaterialTextView seventhTextView;

    @NonNull
    public final MaterialTextView sixthTextView;

    @NonNull
    public final MaterialTextView thirdTextView;

    @NonNull
    public final MaterialTextView fourthTextView;

    @NonNull
    public final MaterialTextView fifthTextView;

    /**
     * Arguments are positional, with cardView third and layout last, unlike the field order. Seven
     * arguments share the MaterialTextView type, so a reordering in bind would still compile but
     * would attach the wrong text views.
     */
    public FragmentBiometricConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull MaterialTextView firstTextView, @NonNull CardView cardView, @NonNull MaterialTextView secondTextView, @NonNull MaterialTextView thirdTextView, @NonNull MaterialTextView fourthTextView, @NonNull MaterialTextView fifthTextView, @NonNull MaterialTextView sixthTextView, @NonNull MaterialTextView seventhTextView, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.button = button;
        this.firstTextView = firstTextView;
        this.cardView = cardView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricConfirmationBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported below.
        int id;
        missingId: {
            // The button field comes from R.id.biometricButton, and the first four text fields
            // come from IDs with a biometric prefix.
            id = R.id.biometricButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.biometricFirstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.biometricSecondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.biometricThirdTextView;
            MaterialTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.biometricFourthTextView;
            MaterialTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }
            
            // From here on the text view IDs lack the biometric prefix. A rename in the XML must
            // be mirrored here, or bind throws at runtime.
            id = R.id.fifthTextView;
            MaterialTextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.sixthTextView;
            MaterialTextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
            if (sixthTextView == null) {
                break missingId;
            }

            id = R.id.seventhTextView;
            MaterialTextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
            if (seventhTextView == null) {
                break missingId;
            }

            // The LinearLayout found under R.id.layout ends up in the layout field, despite the
            // local name login.
            id = R.id.layout;
            LinearLayout login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login;
            MaterialTextView loginTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginTextView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout; any other root
            // throws ClassCastException.
            return new FragmentBiometricConfirmationBinding((ConstraintLayout) rootView, button, firstTextView, cardView,
                secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, login);
        }
        // Reached only through a break, and id then holds the ID that failed. For example, it
        // holds R.id.cardView if the card is absent while the button, image and first text view
        // were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The null parent leaves the caller to attach getRoot() to a container.
     */
    @NonNull
    public static FragmentBiometricConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_biometric_confirmation, null, false));
    }
}
