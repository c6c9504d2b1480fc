package com.quarolia.domain.usecase.biometrics

import com.quarolia.domain.repository.BiometricRepository

/**
 * Cancels a single biometric session, identified by [id].
 */
class CancelBiometricSessionUseCase(private val biometricRepository: BiometricRepository) {
    /** @param id the identifier of the session that should be deleted. */
    suspend operator fun invoke(id: String) {
        // Cancelling is a delete on the repository; nothing else is cleared locally.
        biometricRepository.deleteBiometricSession(id)
    }
}
