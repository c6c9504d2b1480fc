/*
 * Wraps one StateStatus, such as a MigrationState, as a ViewState.
 */
package app.migration

import mvi.StateStatus
import mvi.ViewState

data class MigrationViewState(
    val stateStatus: StateStatus
) : ViewState
