/*
 * View state holding a load status and the user's email, which is empty by default.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class SharedFragmentViewState(
    val stateStatus: StateStatus = StateStatus.Idle,
    val userEmail: String = ""
) : ViewState
