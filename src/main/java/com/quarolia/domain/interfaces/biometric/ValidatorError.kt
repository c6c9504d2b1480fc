/*
 * Sealed failure kinds, so an exhaustive when over them needs no else branch.
 */
package com.quarolia.domain.interfaces.biometric

sealed class ValidatorError {

    object ValidatorFailed : ValidatorError()

    object CipherTextError : ValidatorError()

    object CryptoObjectError : ValidatorError()
}
