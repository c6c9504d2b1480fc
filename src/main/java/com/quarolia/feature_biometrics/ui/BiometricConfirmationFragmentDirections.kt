/*
 * Builds the navigation action from the biometric confirmation screen to the error screen, storing
 * the given BioErrorFlow in a fresh Bundle under "errorType".
 */
package com.quarolia.feature_biometrics.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarolia.feature_biometrics.R
import java.io.Serializable

class BiometricConfirmationFragmentDirections private constructor() {
  data class ActionBiometricCodeFragmentToBiometricErrorFragment(
    val errorType: BioErrorFlow
  ) : NavDirections {
    override val actionId: Int = R.id.action_biometricCodeFragment_to_biometricErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins if both apply, and an enum takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
          result.putParcelable("errorType", this.errorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
          result.putSerializable("errorType", this.errorType as Serializable)
        } else {
          // This is reached only when arguments is read, not when the action is built.
          throw UnsupportedOperationException(BioErrorFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionBiometricCodeFragmentToBiometricErrorFragment(errorType: BioErrorFlow): NavDirections =
        ActionBiometricCodeFragmentToBiometricErrorFragment(errorType)
  }
}
