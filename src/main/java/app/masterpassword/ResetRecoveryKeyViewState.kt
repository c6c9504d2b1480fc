/*
 * A view state that holds only a StateStatus, built through a companion factory.
 */
package app.masterpassword

import mvi.StateStatus
import mvi.ViewState

data class ResetRecoveryKeyViewState(val stateStatus: StateStatus) : ViewState {

	companion object {
		fun create(stateStatus: StateStatus): ResetRecoveryKeyViewState =
			ResetRecoveryKeyViewState(stateStatus)
	}
}
