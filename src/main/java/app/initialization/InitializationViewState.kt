/*
 * View state for initialization, carrying nothing but a status value.
 */
package app.initialization

import mvi.StateStatus
import mvi.ViewState

data class InitializationViewState(
    val stateStatus: StateStatus,
) : ViewState
