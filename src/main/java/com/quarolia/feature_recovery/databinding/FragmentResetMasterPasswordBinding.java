/*
 * Binds the reset master password layout, under a LinearLayout root: a description text, a
 * TextInputEditText for the password and a ProgressButton. inflate builds the layout detached and
 * passes it to bind. bind requires submit_button, description_text and text_input in that order,
 * and throws naming the first one missing.
 */
package com.quarolia.feature_recovery.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_recovery.R;
import com.quarolia.ui.customview.ProgressButton;

public final class FragmentResetMasterPasswordBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final LinearLayout rootView;

  public FragmentResetMasterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton submitButton, @NonNull MaterialTextView descriptionText,
      @NonNull TextInputEditText passwordInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetMasterPasswordBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // If both submit_button and text_input are missing, the message names submit_button, because
      // its check comes first.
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

      // The passwordInput field is read from the id text_input, so this binding needs a layout
      // that uses that id.
      id = R.id.text_input;
      TextInputEditText passwordInput = LockerHandlerImpl.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children were found. Any other root
      // type throws ClassCastException.
      return new FragmentResetMasterPasswordBinding((LinearLayout) rootView, submitButton,
          descriptionText, passwordInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentResetMasterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached.
    return bind(inflater.inflate(R.layout.fragment_reset_master_password, null, false));
  }
}
