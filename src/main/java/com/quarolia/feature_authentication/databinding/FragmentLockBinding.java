/*
 * Binds the fragment_lock layout to typed fields, including a nested ViewAppInfoBinding for the
 * app-info block. inflate creates the tree without a parent and calls bind. bind resolves each
 * required ID in a fixed order and builds the nested binding as soon as its container is found. It
 * constructs this binding only when every lookup has succeeded. A missing ID ends bind with a
 * NullPointerException naming that ID, and the root must be a NestedScrollView or the cast fails.
 */
package com.quarolia.feature_authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_authentication.R;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.password.PasswordEditText;

public final class FragmentLockBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Holds the nested binding rather than a raw view, so the block's own children are reached
     * through appInfo.firstTextView and appInfo.secondTextView.
     */
    @NonNull
    public final ViewAppInfoBinding appInfo;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final PasswordEditText passwordField;

    @NonNull
    public final MaterialTextView secondTextView;

    @NonNull
    public final ProgressButton submitButton;

    @NonNull
    public final MaterialTextView termsPrivacyCheckbox;

    @NonNull
    public final MaterialTextView thirdTextView;

    @NonNull
    public final MaterialTextView fourthTextView;

    @NonNull
    public final MaterialTextView fifthTextView;

    /**
     * Arguments are matched by position, and their order differs from the field declaration order.
     * bind must keep the same sequence, since eight arguments share the MaterialTextView type and
     * a swap would compile silently.
     */
    public FragmentLockBinding(@NonNull NestedScrollView rootView, @NonNull ViewAppInfoBinding appInfo, @NonNull MaterialTextView firstTextView, @NonNull MaterialTextView secondTextView, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView thirdTextView, @NonNull MaterialTextView fourthTextView, @NonNull MaterialTextView termsPrivacyCheckbox, @NonNull PasswordEditText passwordField, @NonNull MaterialTextView fifthTextView, @NonNull ProgressButton submitButton) {
        this.rootView = rootView;
        this.appInfo = appInfo;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.imageView = imageView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.termsPrivacyCheckbox = termsPrivacyCheckbox;
        this.passwordField = passwordField;
        this.fifthTextView = fifthTextView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLockBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported below.
        int id;
        missingId: {
            // The app-info container is fetched as a plain View because its typed wrapper is built
            // in the next step.
            id = R.id.appInfo;
            View appInfo = ViewBindings.findChildViewById(rootView, id);
            if (appInfo == null) {
                break missingId;
            }
            // ViewAppInfoBinding.bind casts this view to FrameLayout and checks its own two
            // children. A broken block therefore fails here with its own exception, before the
            // rest of this layout is examined.
            ViewAppInfoBinding binding_appInfo = ViewAppInfoBinding.bind(appInfo);

            id = R.id.firstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.lockSecondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.lockImageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lockThirdTextView;
            MaterialTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.lockFourthTextView;
            MaterialTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            // R.id.thirdTextView supplies the termsPrivacyCheckbox field, while the thirdTextView
            // field comes from R.id.lockThirdTextView above. Renaming either ID in the XML must
            // keep this mapping.
            id = R.id.thirdTextView;
            MaterialTextView termsPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (termsPrivacyCheckbox == null) {
                break missingId;
            }

            id = R.id.passwordField;
            PasswordEditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.lockFifthTextView;
            MaterialTextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new FragmentLockBinding((NestedScrollView) rootView, binding_appInfo,
                firstTextView, secondTextView, imageView, thirdTextView, fourthTextView,
                termsPrivacyCheckbox, passwordField, fifthTextView, submitButton);
        }
        // Reached only through a break, with id holding the first ID that was not found. For
        // example, it holds R.id.passwordField when the password field is missing from the layout
        // but every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the caller must attach getRoot() to a container itself.
     */
    @NonNull
    public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_lock, null, false));
    }
}
