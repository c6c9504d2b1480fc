/*
 * Immutable rename view state that keeps the current name separate from the edited name, with a
 * nullable error that defaults to none.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class RenameGroupModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = "",
    val currentGroupName: String = "",
    val groupName: String = "",
    val error: String? = null
) : ViewState
