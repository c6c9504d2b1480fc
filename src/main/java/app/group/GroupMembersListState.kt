package app.group

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.util.EmailSet
import com.quarolia.util.collections.EmptyLists

/**
 * Screen state for a group's member list; every field has a default, so the initial state is
 * GroupMembersListState() before any data loads.
 */
data class GroupMembersListState(
    val stateStatus: StateStatus = StateStatus.Initial,
    val group: UiGroup = UiGroup(),
    val currentUserEmail: String = "",
    val searchQuery: String = "",
    val filteredMembersEmails: EmailSet<String> = EmptyLists.empty(),
    override val isGroupsMvpEnabled: Boolean = false
) : ViewState
