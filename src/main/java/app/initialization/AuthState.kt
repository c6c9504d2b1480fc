/*
 * Sealed auth states reported as StateStatus; LoadedTimer carries a Long timer value.
 */
package app.initialization

import mvi.StateStatus

sealed class AuthState : StateStatus {
    data object LoggedOut : AuthState()
    data object LoggedOutInProgress : AuthState()
    data class LoadedTimer(val timer: Long) : AuthState()
}
