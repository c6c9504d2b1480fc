package feature.biometric.validator

import com.quarolia.domain.interfaces.biometric.BiometricValidator
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase

/**
 * Implementation of BiometricValidator that verifies locally stored master password.
 *
 * @property getLocalIdentityUseCase Use Case responsible for retrieving identity
 *  for the currently logged in user.
 * @property identityValidatePasswordUseCase Use Case responsible for validating
 *  provided password against [Identity].
 */
internal class MasterPasswordValidator(
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase = GetLocalIdentityUseCase(),
    private val identityValidatePasswordUseCase: IdentityValidatePasswordUseCase = IdentityValidatePasswordUseCase()
) : BiometricValidator {

    override suspend fun isValid(passwordBytes: ByteArray): Boolean = try {
        val identity = getLocalIdentityUseCase.invoke()
        identityValidatePasswordUseCase.invoke(identity, passwordBytes)
        true
    } catch (_: Exception) {
        false
    }
}
