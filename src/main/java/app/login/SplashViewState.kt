/*
 * Splash screen state: a status plus a trash-bin flag that defaults to false.
 */
package app.login

import mvi.StateStatus
import mvi.ViewState

data class SplashViewState(
    val stateStatus: StateStatus,
    val trashBinEnabled: Boolean = false
): ViewState
