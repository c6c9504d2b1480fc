/*
 * Either disallows biometrics or, when enabled, prepares a master-password prompt.
 */
package app.home.viewmodel

import app.group.HomeAction

internal suspend fun HomeViewModel.handleBiometricStart(biometricEnable: Boolean) {
    if (!biometricEnable) {
        allowBiometricUseCase(false)
    } else {
        // A null identity does nothing; otherwise the identity is put into state before the dialog
        // effect is sent.
        getRemoteIdentityUseCase()?.let { identity ->
            setState(getState().copy(identity = identity))
            effectConsumer(HomeAction.ShowEnterMasterPasswordDialog)
        }
    }
}
