/*
 * Holds typed references to the master password creation form inside a NestedScrollView root. The
 * form has two PasswordEditText fields, a PasswordMeter, a hint text, a ProgressButton and a terms
 * of service view. inflate builds the layout without a parent and hands it to bind. bind checks
 * seven ids in order and throws on the first one missing; otherwise it casts the root and
 * constructs the binding.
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
import com.quarolia.ui.customview.TermsOfServiceView;
import com.quarolia.ui.customview.password.PasswordEditText;

public final class FragmentCreateMasterPasswordBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final PasswordEditText passwordInput;

  @NonNull
  public final PasswordMeter passwordMeter;

  @NonNull
  public final PasswordEditText confirmPasswordInput;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final TermsOfServiceView termsOfService;

  @NonNull
  public final NestedScrollView rootView;

  /**
   * passwordInput and confirmPasswordInput are both PasswordEditText. Exchanging their places in
   * this list, or in bind's call, still compiles and swaps the two fields.
   */
  public FragmentCreateMasterPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TermsOfServiceView termsOfService, @NonNull ProgressButton submitButton,
      @NonNull PasswordEditText passwordInput, @NonNull PasswordMeter passwordMeter,
      @NonNull PasswordEditText confirmPasswordInput, @NonNull MaterialTextView hintText) {
    this.rootView = rootView;
    this.termsOfService = termsOfService;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordMeter = passwordMeter;
    this.confirmPasswordInput = confirmPasswordInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMasterPasswordBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // The lookup order decides which id is named when several are missing. With terms_of_service
      // and hint_text both absent, the message names terms_of_service, since it is checked first.
      id = R.id.terms_of_service;
      TermsOfServiceView termsOfService = LockerHandlerImpl.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ProgressButton submitButton = LockerHandlerImpl.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // caption_text is required by bind. A layout without it throws here, before password_input
      // is looked up.
      id = R.id.caption_text;
      MaterialTextView captionText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (captionText == null) {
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

      id = R.id.hint_text;
      MaterialTextView hintText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a NestedScrollView. It runs
      // only after all seven views were found.
      return new FragmentCreateMasterPasswordBinding((NestedScrollView) rootView, termsOfService,
          submitButton, passwordInput, passwordMeter, confirmPasswordInput, hintText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentCreateMasterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the form unattached.
    return bind(inflater.inflate(R.layout.fragment_create_master_password, null, false));
  }
}
