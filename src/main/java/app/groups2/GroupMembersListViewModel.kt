/*
 * Loads one group, the current user's email and a feature flag, then shows the group's members
 * filtered by a search query. Initialize, fired from init, fills the state in a coroutine;
 * SearchQueryUpdated refilters from the group already held in state, so it depends on Initialize
 * having stored it.
 */
package app.groups2

import app.group.GroupMembersListState
import app.group.GroupSearchEvent
import app.group.UiGroup
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.usecase.groups.GetGroupUseCase
import com.quarolia.domain.usecase.groups.IsGroupsMvpFeatureEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import mvi.StateStatus

class GroupMembersListViewModel(
    private val groupId: String,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val getGroupUseCase: GetGroupUseCase,
    private val isGroupsMvpFeatureEnabledUseCase: IsGroupsMvpFeatureEnabledUseCase,
) :
    BaseViewModel2<GroupMembersListState, GroupSearchEvent>(
        initialState = GroupMembersListState(),
    ) {
    init {
        process(GroupSearchEvent.Initialize())
    }

    override fun handleIntent(viewIntent: GroupSearchEvent) {
        when (viewIntent) {
            is GroupSearchEvent.Initialize -> {
                // Idle is set at once, and Loading only once all three lookups return, in the same
                // update as their results.
                mutableState.update {
                    it.copy(
                        stateStatus = StateStatus.Idle
                    )
                }

                launchOn {
                    val group = getGroupUseCase(
                        groupId = groupId,
                        useCache = viewIntent.useCache
                    )
                    val email = getLocalCurrentUserUseCase().email
                    val enabled = isGroupsMvpFeatureEnabledUseCase()

                    mutableState.update {
                        it.copy(
                            stateStatus = StateStatus.Loading,
                            group = UiGroup.fromGroup(group),
                            currentUserEmail = email,
                            filteredMembersEmails = group.membersEmails.toImmutableList(),
                            isGroupsMvpEnabled = enabled
                        )
                    }
                }
            }

            is GroupSearchEvent.SearchQueryUpdated -> {
                launchOn {
                    mutableState.update {
                        val filteredMembers = it.group.members.filter { member ->
                            member.contains(viewIntent.searchQuery, ignoreCase = true)
                        }
                        it.copy(
                            searchQuery = viewIntent.searchQuery,
                            filteredMembersEmails = filteredMembers.toImmutableList()
                        )
                    }
                }
            }
        }
    }
}
