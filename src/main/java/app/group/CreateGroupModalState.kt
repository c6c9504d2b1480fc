/*
 * State of the create-group modal; a null error means there is no message to show.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState

data class CreateGroupModalState(
    val stateStatus: StateStatus = StateStatus.Idle,
    val groupName: String = "",
    val error: String? = null
) : ViewState
