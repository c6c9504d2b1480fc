/*
 * Binds the recovery key reset layout, under a LinearLayout root: a description text, a
 * PasswordEditText for the key and a ProgressButton. inflate builds the layout detached and passes
 * it to bind. bind checks submit_button, description_text and password_input in order, and throws
 * naming the first one missing.
 */
package com.quarolia.feature_recovery.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_recovery.R;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.password.PasswordEditText;

public final class FragmentResetRecoveryKeyBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final PasswordEditText recoveryKeyInput;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final LinearLayout rootView;

  public FragmentResetRecoveryKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton submitButton, @NonNull MaterialTextView descriptionText,
      @NonNull PasswordEditText recoveryKeyInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.recoveryKeyInput = recoveryKeyInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetRecoveryKeyBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // If description_text is missing, id still holds its value at the break, and password_input is
    // never looked up.
    missingId: {
      id = R.id.submit_button;
      ProgressButton submitButton = LockerHandlerImpl.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      MaterialTextView descriptionText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The recoveryKeyInput field is filled from the id password_input, so the key field in the
      // layout carries that id.
      id = R.id.password_input;
      PasswordEditText recoveryKeyInput = LockerHandlerImpl.findChildViewById(rootView, id);
      if (recoveryKeyInput == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups passed. Any other root type
      // throws ClassCastException.
      return new FragmentResetRecoveryKeyBinding((LinearLayout) rootView, submitButton,
          descriptionText, recoveryKeyInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentResetRecoveryKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is not attached.
    return bind(inflater.inflate(R.layout.fragment_reset_recovery_key, null, false));
  }
}
