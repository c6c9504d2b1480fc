/*
 * Immutable view state holding a status and a group id; with no arguments it uses Default and an
 * empty id.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class RemoveGroupModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = ""
) : ViewState
