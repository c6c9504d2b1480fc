/*
 * Holds the auto-lock screen's view state, which consists solely of its current status.
 */
package app.settings2

import mvi.StateStatus
import mvi.ViewState

data class AutoLockViewState (
    val stateStatus: StateStatus
) : ViewState
