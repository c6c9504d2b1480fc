package app.feature.security

import app.mvi.StateStatus
import app.mvi.ViewState

/**
 * Holds only the status; there is no default.
 */
data class LoginViewState(val stateStatus: StateStatus) : ViewState
