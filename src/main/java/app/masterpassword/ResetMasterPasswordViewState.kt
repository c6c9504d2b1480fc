package app.masterpassword

import base.StateStatus
import base.ViewState

/**
 * Holds only a StateStatus, so any StateStatus subtype can be shown here.
 */
data class ResetMasterPasswordViewState(
    val stateStatus: StateStatus
) : ViewState
