/*
 * Holds the immutable state of a group members list screen: load status, group, current user's
 * email, search text, a filtered list of member emails and a feature flag.
 */
package app.group

import mvi.StateStatus
import mvi.ViewState
import kotlinx.collections.immutable.ImmutableList as EmailSet
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so GroupMembersListState() gives the starting state, and updates come
 * from copy().
 */
data class GroupMembersListState(
    val stateStatus: StateStatus = StateStatus.Initial,
    val group: UiGroup = UiGroup(),
    val currentUserEmail: String = "",
    val searchQuery: String = "",
    val filteredMembersEmails: EmailSet<String> = persistentListOf(),
    val isGroupsMvpEnabled: Boolean = false
) : ViewState
