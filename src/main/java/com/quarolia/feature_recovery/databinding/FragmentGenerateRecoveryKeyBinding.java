/*
 * Binds the recovery key layout, under a LinearLayout root: a CopyEditText for the key, a
 * confirmation check box and a ProgressButton. inflate builds the layout detached and passes it to
 * bind. bind requires three ids in order and throws with the name of the first one missing.
 */
package com.quarolia.feature_recovery.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quarolia.feature_recovery.R;
import com.quarolia.ui.customview.CopyEditText;
import com.quarolia.ui.customview.ProgressButton;

public final class FragmentGenerateRecoveryKeyBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialCheckBox confirmCheckBox;

  @NonNull
  public final ProgressButton continueButton;

  @NonNull
  public final CopyEditText recoveryKeyText;

  @NonNull
  public final LinearLayout rootView;

  public FragmentGenerateRecoveryKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton continueButton, @NonNull CopyEditText recoveryKeyText,
      @NonNull MaterialCheckBox confirmCheckBox) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.recoveryKeyText = recoveryKeyText;
    this.confirmCheckBox = confirmCheckBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateRecoveryKeyBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // If recovery_key_text is absent, id still holds its value at the break. The message then
    // names recovery_key_text, and confirm_check_box is never checked.
    missingId: {
      // The continueButton field is filled from the id submit_button, so the layout must use that
      // id for the button.
      id = R.id.submit_button;
      ProgressButton continueButton = LockerHandlerImpl.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.recovery_key_text;
      CopyEditText recoveryKeyText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (recoveryKeyText == null) {
        break missingId;
      }

      id = R.id.confirm_check_box;
      MaterialCheckBox confirmCheckBox = LockerHandlerImpl.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups passed, and throws
      // ClassCastException for any other root type.
      return new FragmentGenerateRecoveryKeyBinding((LinearLayout) rootView, continueButton,
          recoveryKeyText, confirmCheckBox);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentGenerateRecoveryKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, the root is returned unattached for the caller to place.
    return bind(inflater.inflate(R.layout.fragment_generate_recovery_key, null, false));
  }
}
