package feature.biometric.validator

import com.quarolia.domain.interfaces.biometric.BiometricValidator

/**
 * Implementation of BiometricValidator that accepts any non-empty input.
 */
internal class NonEmptyBiometricValidator : BiometricValidator {
    override suspend fun isValid(bytes: ByteArray): Boolean = bytes.isNotEmpty()
}
