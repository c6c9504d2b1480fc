/*
 * Declares biometric support for an Android fragment: state queries, an encrypt prompt taking an
 * identity and master password, a decrypt prompt whose result is checked by a BiometricValidator
 * with failures reported as ValidatorError, and clear.
 */
package com.quarolia.domain.interfaces.biometric

import androidx.fragment.app.Fragment
import com.quarolia.domain.model.identity.Identity

interface AndroidBiometricManager {

    fun isBiometricEnrolled(): Boolean

    fun isBiometricCreated(): Boolean

    fun checkIfBiometricExistsForPreviousUser(): Boolean

    /**
     * Default arguments declared here bind every implementation, since Kotlin overrides cannot
     * redeclare them.
     */
    fun showBiometricPromptDecrypt(
        fragment: Fragment,
        negativeCallback: (String) -> Unit,
        positiveCallback: (String) -> Unit,
        invalidatedKeysCallback: () -> Unit = {},
        overrideCancelMessage: Boolean = false,
        validator: BiometricValidator,
        validatorErrorCallback: (ValidatorError) -> Unit,
        disableBiometrics: (() -> Unit)? = null
    )

    fun showBiometricPromptEncrypt(
        fragment: Fragment,
        negativeCallback: (String) -> Unit,
        positiveCallback: () -> Unit,
        invalidatedKeysCallback: () -> Unit = {},
        identity: Identity,
        masterPassword: String
    )

    fun clear()
}
