/*
 * Checks a password against the local identity and reports the result as a biometric prompt event.
 */
package app.locker.action

internal suspend fun verifyBiometricPasswordCoroutine(
    viewModel: OperationsSharedViewModel,
    password: String
) {
    val identity = viewModel.getLocalIdentityUseCase()
    try {
        viewModel.identityValidatePasswordUseCase(identity, password.toByteArray())
    } catch (e: Exception) {
        viewModel.sendEvent(LockersEvent.BiometricPromptFail)
        return
    }
    viewModel.sendEvent(LockersEvent.BiometricPrompt(password))
}
