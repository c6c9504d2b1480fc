/*
 * Drives a modal that removes one member from a group. An Initialize event stores the group id and
 * member email with a Loading status, and a later Clear event calls the removal use case with
 * those stored values. Success emits a Navigate effect, while any thrown failure is logged and
 * emits Dismiss instead.
 */
package app.groups2

import androidx.lifecycle.viewModelScope
import app.group.GroupEffect
import app.group.GroupViewEvent
import app.group.RemoveGroupMemberModalState
import base.viewmodel.error.BaseViewModel2
import mvi.StateStatus
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.groups.RemoveGroupMemberUseCase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoveGroupMemberModalViewModel(
    private val removeGroupMemberUseCase: RemoveGroupMemberUseCase,
    private val logger: LogHelper,
) : BaseViewModel2<RemoveGroupMemberModalState, GroupViewEvent>(RemoveGroupMemberModalState()) {

    /**
     * Clear should follow Initialize; otherwise it removes using whatever id and email the default
     * state holds.
     */
    override fun handleViewIntent(viewIntent: GroupViewEvent) {
        when (viewIntent) {
            is GroupViewEvent.Initialize -> {
                // Builds a fresh state rather than copying, so any other fields reset to their
                // defaults on each Initialize.
                mutableState.update {
                    RemoveGroupMemberModalState(
                        stateStatus = StateStatus.Loading,
                        groupId = viewIntent.groupId,
                        groupMemberEmail = viewIntent.groupMemberEmail,
                    )
                }
            }

            GroupViewEvent.Clear -> {
                // Read before the coroutine starts, so the removal uses the values present when
                // Clear arrived.
                val groupId = state.value.groupId
                val groupMemberEmail = state.value.groupMemberEmail

                mutableState.update { it.copy(stateStatus = StateStatus.Idle) }

                viewModelScope.launch {
                    // runCatching turns any thrown exception into a failed Result, so exactly one
                    // of the two branches below runs.
                    val result = runCatching {
                        removeGroupMemberUseCase(
                            groupId = groupId,
                            groupMemberEmail = groupMemberEmail,
                        )
                    }
                    if (result.isSuccess) {
                        intents.emit(GroupEffect.Navigate)
                    }
                    result.exceptionOrNull()?.let { throwable ->
                        logger.e("[Groups] Failed to remove group member ", throwable)
                        intents.emit(GroupEffect.Dismiss)
                    }
                }
            }
        }
    }
}
