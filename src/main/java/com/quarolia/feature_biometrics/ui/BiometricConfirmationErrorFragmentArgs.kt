/*
 * Carries the single required errorType argument for the biometric error screen and converts it to
 * and from a Bundle or a SavedStateHandle. Writing stores the value as Parcelable or as
 * Serializable, depending on which interface BioErrorFlow implements, and Parcelable is checked
 * first. Reading checks that the key is present, that the type is one of the two, and that the
 * value is not null. Otherwise it throws IllegalArgumentException or
 * UnsupportedOperationException. All paths share the key "errorType", so a bundle built by
 * toBundle can be read back by fromBundle.
 */
package com.quarolia.feature_biometrics.ui

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

data class BiometricConfirmationErrorFragmentArgs(
  val errorType: BioErrorFlow
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class, not on the value, so every errorType takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
      result.putParcelable("errorType", this.errorType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
      result.putSerializable("errorType", this.errorType as Serializable)
    } else {
      throw UnsupportedOperationException(BioErrorFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
      result["errorType"] = this.errorType as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(BioErrorFlow::class.java)) {
      result["errorType"] = this.errorType as Serializable
    } else {
      throw UnsupportedOperationException(BioErrorFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BiometricConfirmationErrorFragmentArgs {
      // Sets the class loader so the stored value can be unmarshalled with this module's classes.
      bundle.classLoader = BiometricConfirmationErrorFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("errorType")) {
        throw IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(BioErrorFlow::class.java) && !Serializable::class.java.isAssignableFrom(
          BioErrorFlow::class.java)) {
        throw UnsupportedOperationException(BioErrorFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null passes the containsKey check and is rejected just
      // below. A value of another type fails this cast with ClassCastException.
      val errorType = bundle["errorType"] as BioErrorFlow?
      if (errorType == null) throw IllegalArgumentException(
        "Argument \"errorType\" is marked as non-null but was passed a null value.")

      return BiometricConfirmationErrorFragmentArgs(errorType = errorType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BiometricConfirmationErrorFragmentArgs {
      if (!savedStateHandle.contains("errorType")) {
        throw IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(BioErrorFlow::class.java) && !Serializable::class.java.isAssignableFrom(
          BioErrorFlow::class.java)) {
        throw UnsupportedOperationException(BioErrorFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of the wrong type is dropped from the handle and treated as missing
      val errorType = try {
        savedStateHandle.get<Any?>("errorType")
      } catch (e: ClassCastException) {
        // Removing the bad entry means a later read of the same handle finds the key missing
        // instead of hitting the cast failure again.
        savedStateHandle.remove<BioErrorFlow?>("errorType")
        null
      } as BioErrorFlow?
      if (errorType == null) throw IllegalArgumentException(
        "Argument \"errorType\" is marked as non-null but was passed a null value")

      return BiometricConfirmationErrorFragmentArgs(errorType = errorType)
    }
  }
}
