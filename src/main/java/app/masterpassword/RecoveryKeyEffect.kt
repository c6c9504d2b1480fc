/*
 * A ViewEffect that requests the recovery key screen and carries the recovery code to it.
 */
package app.masterpassword

import mvi.ViewEffect

sealed class RecoveryKeyEffect : ViewEffect {
    data class NavigateToRecoveryKeyScreen(val recoveryCode: String) : RecoveryKeyEffect()
}
