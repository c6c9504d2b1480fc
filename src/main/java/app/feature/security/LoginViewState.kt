/*
 * Login screen state, carrying only the current status value.
 */
package app.feature.security

import mvi.StateStatus
import mvi.ViewState

data class LoginViewState(val stateStatus: StateStatus) : ViewState
