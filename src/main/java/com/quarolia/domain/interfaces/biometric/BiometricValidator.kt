/*
 * A suspending check of decrypted bytes, plus two string keys naming validator kinds.
 */
package com.quarolia.domain.interfaces.biometric

interface BiometricValidator {

    suspend fun isValid(decryptedObject: ByteArray): Boolean
}

const val DEFAULT_VALIDATOR = "default"

const val MASTER_PASS_VALIDATOR = "MasterPassValidator"
