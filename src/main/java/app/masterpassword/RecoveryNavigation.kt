/*
 * A view effect that navigates to recovery-key generation with the given recovery code.
 */
package app.masterpassword

import mvi.ViewEffect

sealed class RecoveryNavigation : ViewEffect {
	data class GenerateRecoveryKey(val recoveryCode: String) : RecoveryNavigation()
}
