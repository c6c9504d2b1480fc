/*
 * Holds typed references to the new master password form inside a NestedScrollView root. The form
 * has two PasswordEditText fields, a PasswordMeter, a description text and a ProgressButton.
 * inflate builds the layout detached and passes it to bind. bind looks up five ids in order and
 * throws naming the first one missing. When all five are present, it casts the root and constructs
 * the binding.
 */
package com.quarolia.feature_recovery.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_recovery.R;
import com.quarolia.feature_recovery.ui.PasswordMeter;
import com.quarolia.ui.customview.ProgressButton;
import com.quarolia.ui.customview.password.PasswordEditText;

public final class FragmentResetNewMasterPasswordBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final PasswordEditText passwordInput;

  @NonNull
  public final PasswordEditText confirmPasswordInput;

  @NonNull
  public final PasswordMeter passwordMeter;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final NestedScrollView rootView;

  /**
   * The two PasswordEditText parameters sit apart in this list, with passwordInput third and
   * confirmPasswordInput last. bind passes them in that order, and swapping them would still
   * compile.
   */
  public FragmentResetNewMasterPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressButton submitButton, @NonNull MaterialTextView descriptionText,
      @NonNull PasswordEditText passwordInput, @NonNull PasswordMeter passwordMeter,
      @NonNull PasswordEditText confirmPasswordInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.passwordInput = passwordInput;
    this.passwordMeter = passwordMeter;
    this.confirmPasswordInput = confirmPasswordInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetNewMasterPasswordBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the missing view. If
    // password_meter were absent, the message would name it and confirm_password_input would not
    // be checked.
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

      id = R.id.password_input;
      PasswordEditText passwordInput = LockerHandlerImpl.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_meter;
      PasswordMeter passwordMeter = LockerHandlerImpl.findChildViewById(rootView, id);
      if (passwordMeter == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      PasswordEditText confirmPasswordInput = LockerHandlerImpl.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      // The NestedScrollView cast is reached only when all five children were found.
      return new FragmentResetNewMasterPasswordBinding((NestedScrollView) rootView, submitButton,
          descriptionText, passwordInput, passwordMeter, confirmPasswordInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentResetNewMasterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns the form detached from any container.
    return bind(inflater.inflate(R.layout.fragment_reset_new_master_password, null, false));
  }
}
