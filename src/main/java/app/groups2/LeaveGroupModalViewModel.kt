/*
 * Drives a leave-group modal: Initialize stores the group id with status Loading, and Clear calls
 * the leave use case for that id. Status is Idle while the call runs and Loading again afterwards,
 * and a success or failure action is emitted.
 */
package app.groups2

import androidx.lifecycle.viewModelScope
import app.group.GroupAction
import app.group.LeaveGroupModalState
import app.group.SimpleHomeAction
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.groups.LeaveGroupUseCase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mvi.StateStatus.Idle
import mvi.StateStatus.Loading

class LeaveGroupModalViewModel(
    private val leaveGroupUseCase: LeaveGroupUseCase,
    private val logger: LogHelper,
) : BaseViewModel2<LeaveGroupModalState, GroupAction>(LeaveGroupModalState()) {

    override fun handleIntent(viewIntent: GroupAction) {
        when (viewIntent) {
            is GroupAction.Initialize -> mutableState.update {
                it.copy(stateStatus = Loading, groupId = viewIntent.groupId)
            }
            is GroupAction.Clear -> {
                // Read before launching, so the coroutine uses the id held when the event arrived.
                val groupId = state.value.groupId
                mutableState.update { it.copy(stateStatus = Idle) }
                viewModelScope.launch {
                    leaveGroupUseCase(groupId = groupId)
                        .onSuccess {
                            mutableState.update { it.copy(stateStatus = Loading) }
                            intents.emit(SimpleHomeAction.FirstAction)
                        }
                        .onFailure {
                            // A failure is logged with its throwable, then status is restored and
                            // SecondAction is emitted, so the modal still gets an outcome.
                            logger.e("[Groups] Failed to leave group ", it)
                            mutableState.update { it.copy(stateStatus = Loading) }
                            intents.emit(SimpleHomeAction.SecondAction)
                        }
                }
            }
        }
    }
}
