/*
 * Loads lock-screen data: the local user, the biometric enabled and paused flags, and the remote
 * identity are read in turn, then stored together as one FetchedUserData state. Services load in a
 * separately launched job, so the state may be set before they arrive.
 */
package app.accountsetup

import app.feature.security.LockViewState
import app.feature.security.UserDataState

class CurrentUserAndIdentityCoroutine(private val viewModel2: UnlockViewModel) {
    suspend fun run() {
        val currentUser = viewModel2.getLocalCurrentUser.invoke()

        viewModel2.launch {
            try {
                viewModel2.services = viewModel2.getCurrentUserServices.invoke()
            } catch (e: Exception) {
                viewModel2.logger.e("[Network] Failed to retrieve user services $e")
            }
        }

        val isBiometricEnabled = viewModel2.isBiometricEnabled.invoke()
        val biometricPaused = viewModel2.settingsRepository.isBiometricPaused()
        val remoteIdentity = viewModel2.getRemoteIdentity.invoke()

        viewModel2.setState(
            LockViewState(
                UserDataState.FetchedUserData,
                currentUser,
                remoteIdentity,
                isBiometricEnabled,
                biometricPaused)
        )
    }

}
