/*
 * Reset screen state that holds only a StateStatus, with no default, so every construction must
 * supply one.
 */
package app.masterpassword

import mvi.StateStatus
import mvi.ViewState

data class ResetMasterPasswordViewState(
    val stateStatus: StateStatus
) : ViewState
