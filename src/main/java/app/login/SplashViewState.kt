package app.login

import app.base.mvi.StateStatus
import app.base.mvi.ViewState

data class SplashViewState(
    val stateStatus: StateStatus,
    val trashBinEnabled: Boolean = false
): ViewState
