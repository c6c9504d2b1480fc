package app.initialization

import viewmodel.StateStatus
import viewmodel.ViewState

/**
 * Holds only the status; any other screen data travels through events.
 */
data class InitializationViewState(
    override val stateStatus: StateStatus,
) : ViewState
