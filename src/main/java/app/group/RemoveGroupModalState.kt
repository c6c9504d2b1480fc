package app.group

import com.quarolia.common_utils.viewmodels.StateStatus
import com.quarolia.common_utils.viewmodels.ViewState

/**
 * An empty groupId means no group has been set yet.
 */
data class RemoveGroupModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = ""
) : ViewState
