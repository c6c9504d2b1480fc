package app.group

import com.quarolia.common_utils.viewmodels.StateStatus
import com.quarolia.common_utils.viewmodels.ViewState

/**
 * error stays null unless something sets it; groupName holds the edit, currentGroupName the
 * existing name.
 */
data class RenameGroupModalState(
    val stateStatus: StateStatus = StateStatus.Default,
    val groupId: String = "",
    val currentGroupName: String = "",
    val groupName: String = "",
    val error: String? = null
) : ViewState
