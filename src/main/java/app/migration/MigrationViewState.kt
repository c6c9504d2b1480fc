package app.migration

import viewmodel.StateStatus
import viewmodel.ViewState

/**
 * Holds any StateStatus, so a MigrationState such as UserData fits.
 */
data class MigrationViewState(
    val stateStatus: StateStatus
) : ViewState
