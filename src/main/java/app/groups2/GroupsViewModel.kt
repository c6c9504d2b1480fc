/*
 * Loads the paged group list and reloads it when the sort field or order changes. Each fetch marks
 * the state Idle, cancels earlier fetch jobs, then collects the paging stream. On each emission it
 * writes the mapped groups, the sort settings used and the MVP flag into state with status
 * Loading. Defaults come from state, so an event that changes one setting keeps the other.
 */
package app.groups2

import androidx.paging.cachedIn
import androidx.paging.map
import app.group.GroupsViewState
import app.group.SortAction
import app.group.SortingEvent
import app.group.UiGroup
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.usecase.groups.GetGroupsUseCase
import com.quarolia.domain.usecase.groups.IsGroupsMvpFeatureEnabledUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import mvi.StateStatus.Idle
import mvi.StateStatus.Loading

class GroupsViewModel(
    private val getGroupsUseCase: GetGroupsUseCase,
    private val isGroupsMvpFeatureEnabledUseCase: IsGroupsMvpFeatureEnabledUseCase,
) :
    BaseViewModel2<GroupsViewState, SortingEvent>(GroupsViewState()) {

    /**
     * Holds the running fetch jobs so that a new fetch can cancel each one before starting its
     * own.
     */
    private val activeJobs = JobTracker()

    init {
        handleIntent(viewIntent = SortingEvent.None)
    }

    fun fetchGroups(
        sortBy: SortSelector = state.value.sortBy,
        order: OrderSelector = state.value.order,
        query: String? = null,
    ) {
        // Only stateStatus changes here; every other field is copied onto itself, so the old
        // groups stay in state until new data arrives.
        mutableState.update {
            it.copy(
                stateStatus = Idle,
                isGroupCreationAllowed = it.isGroupCreationAllowed,
                groups = it.groups,
                sortBy = it.sortBy,
                order = it.order,
                isGroupsMvpEnabled = it.isGroupsMvpEnabled,
                isLockersUnderMyGroupsEnabled = it.isLockersUnderMyGroupsEnabled,
            )
        }
        // Cancel any previous fetch before starting a new one
        activeJobs.children.forEach { it.cancel() }
        // Launched under activeJobs so that the next call's cancel loop reaches this job.
        launchOn(activeJobs) {
            val isMvpEnabled = isGroupsMvpFeatureEnabledUseCase()
            // cachedIn shares the paging stream in this fetch's scope so it stops with this job;
            // collectLatest then drops any older response still being mapped.
            getGroupsUseCase(sortBy, order, query).cachedIn(CoroutineScope(currentCoroutineContext()))
                .collectLatest { response ->
                    mutableState.update {
                        // sortBy and order reach state only here, so until the first emission the
                        // default arguments of a later call still read the previous values.
                        it.copy(
                            stateStatus = Loading,
                            isGroupCreationAllowed = true,
                            groups = flowOf(response.map(UiGroup.Companion::fromGroup)),
                            sortBy = sortBy,
                            order = order,
                            isGroupsMvpEnabled = isMvpEnabled,
                            isLockersUnderMyGroupsEnabled = true,
                        )
                    }
                }
        }
    }

    override fun handleIntent(viewIntent: SortingEvent) {
        // With state sortBy A and order B, OrderChanged(C) calls fetchGroups(A, C).
        // SortingTypeClicked fetches nothing and only emits a sorting click action.
        when (viewIntent) {
            is SortingEvent.None -> fetchGroups()
            is SortingEvent.OrderChanged -> fetchGroups(order = viewIntent.order)
            is SortingEvent.SortingTypeChanged -> fetchGroups(sortBy = viewIntent.sortBy)
            is SortingEvent.SortingTypeClicked -> launchOn {
                intents.emit(SortAction.SortingClick)
            }
        }
    }
}
