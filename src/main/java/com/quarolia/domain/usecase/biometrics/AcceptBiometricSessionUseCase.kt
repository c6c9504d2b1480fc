package com.quarolia.domain.usecase.biometrics

import com.quarolia.domain.repository.BiometricRepository

/**
 * Accepts a biometric session by sending the encrypted identity private key along with the session ID.
 */
class AcceptBiometricSessionUseCase(private val biometricRepository: BiometricRepository) {
    /** @param encryptedIdentityPrivateKey the already encrypted identity private key.
     *  @param id the session identifier. */
    suspend operator fun invoke(encryptedIdentityPrivateKey: String, id: String) {
        // The key is passed through as given; this use case does no encryption or validation of
        // its own.
        biometricRepository.acceptBiometricSession(encryptedIdentityPrivateKey, id)
    }
}
