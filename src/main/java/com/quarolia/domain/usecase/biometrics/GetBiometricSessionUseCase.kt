/*
 * Returns the caller's own biometric session exactly as the repository supplies it, with no extra
 * processing or error handling.
 */
package com.quarolia.domain.usecase.biometrics

import com.quarolia.domain.model.biometrics.BiometricSession
import com.quarolia.domain.repository.BiometricRepository

class GetBiometricSessionUseCase(private val biometricRepository: BiometricRepository) {
    suspend operator fun invoke() : BiometricSession {
        return biometricRepository.getBiometricsFromSelf()
    }
}
