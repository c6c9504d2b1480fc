/*
 * Drives a modal that deletes a whole group. Initialize stores the group id with a Loading status,
 * and GroupIdEventEmpty runs the removal use case on that id in the view model scope. The status
 * is Idle while the call runs; success emits GroupMemberEventSecond, and a thrown failure is
 * logged and emits GroupMemberEventFirst.
 */
package app.groups2

import androidx.lifecycle.viewModelScope
import app.group.GroupIdEvent
import app.group.GroupMemberEvent
import app.group.RemoveGroupModalState
import base.viewmodel.error.BaseViewModel2
import mvi.StateStatus
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.groups.RemoveGroupUseCase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoveGroupModalViewModel(
    private val removeGroupUseCase: RemoveGroupUseCase,
    private val logger: LogHelper,
) : BaseViewModel2<RemoveGroupModalState, GroupIdEvent>(RemoveGroupModalState()) {

    override fun handleViewIntent(viewIntent: GroupIdEvent) {
        when (viewIntent) {
            is GroupIdEvent.Initialize -> {
                // Replaces the whole state, discarding any status left from an earlier run.
                mutableState.update {
                    RemoveGroupModalState(
                        stateStatus = StateStatus.Loading,
                        groupId = viewIntent.groupId,
                    )
                }
            }

            GroupIdEvent.GroupIdEventEmpty -> {
                // Captured before launching, so a later Initialize cannot change which group this
                // call removes.
                val groupId = state.value.groupId

                mutableState.update { it.copy(stateStatus = StateStatus.Idle) }

                viewModelScope.launch {
                    val result = runCatching { removeGroupUseCase(groupId = groupId) }

                    if (result.isSuccess) {
                        // Both branches set Loading back before emitting, so the status does not
                        // stay Idle once the call returns.
                        mutableState.update { it.copy(stateStatus = StateStatus.Loading) }
                        intents.emit(GroupMemberEvent.GroupMemberEventSecond)
                    }
                    result.exceptionOrNull()?.let { throwable ->
                        logger.e("[Groups] Failed to remove group ", throwable)
                        mutableState.update { it.copy(stateStatus = StateStatus.Loading) }
                        intents.emit(GroupMemberEvent.GroupMemberEventFirst)
                    }
                }
            }
        }
    }
}
