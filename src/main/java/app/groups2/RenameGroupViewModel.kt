/*
 * Holds the state of a rename-group modal: it is seeded with a group's id and current name,
 * updated as the name is edited, and used to run the rename when RenameGroupEventEmpty arrives.
 * After initialization, every update copies the existing state, so the id and current name set
 * there survive each edit. The rename result leaves through intents as a RemoveGroupEvent effect.
 */
package app.groups2

import android.content.res.Resources
import app.group.RemoveGroupEvent
import app.group.RenameGroupEvent
import app.group.RenameGroupModalState
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.groups.RenameGroupUseCase
import com.quarolia.domain.usecase.groups.VerifyGroupNameUseCase
import com.quarolia.feature_home.R
import kotlinx.coroutines.flow.update
import mvi.StateStatus

class RenameGroupViewModel(
    private val renameGroupUseCase: RenameGroupUseCase,
    private val verifyGroupNameUseCase: VerifyGroupNameUseCase,
    private val resources: Resources,
    private val logger: LogHelper
) : BaseViewModel2<RenameGroupModalState, RenameGroupEvent>(RenameGroupModalState()) {
    override fun handleViewIntent(viewIntent: RenameGroupEvent) {
        when (viewIntent) {
            is RenameGroupEvent.InitializeRenameEvent -> {
                // Initialization replaces the whole state. groupName and currentGroupName both
                // start as the name passed in, so an untouched field equals the current name.
                mutableState.update {
                    RenameGroupModalState(
                        stateStatus = StateStatus.Loading,
                        groupId = viewIntent.groupId,
                        groupName = viewIntent.currentGroupName,
                        currentGroupName = viewIntent.currentGroupName
                    )
                }
            }

            is RenameGroupEvent.RenameGroupEventEmpty -> {
                // Id and name are read before the rename is launched, so edits that arrive while
                // it runs do not change what is sent.
                val currentState = state.value
                val groupId = currentState.groupId
                val groupName = currentState.groupName
                // Status drops to Idle at once, even if the rename is later skipped or fails.
                mutableState.update {
                    it.copy(
                        stateStatus = StateStatus.Idle
                    )
                }
                launchOn {
                    // An empty id or name skips the rename silently. The outcome goes to the modal
                    // as an effect (second: renamed, first: failed); the state is not reverted.
                    if (groupName.isNotEmpty() && groupId.isNotEmpty()) {
                        renameGroupUseCase(groupId, groupName).onSuccess {
                            intents.emit(RemoveGroupEvent.RemoveGroupEventSecond)
                        }.onFailure {
                            logger.e("[Group] Can't rename group", it)
                            intents.emit(RemoveGroupEvent.RemoveGroupEventFirst)
                        }
                    }
                }
            }

            is RenameGroupEvent.GroupNameChangedEvent -> {
                // Valid and invalid names are both stored with Loading status; only error tells
                // them apart. For example, a name rejected as too short is kept, together with the
                // too-short message.
                verifyGroupNameUseCase(viewIntent.groupName).onSuccess {
                    mutableState.update {
                        it.copy(
                            stateStatus = StateStatus.Loading,
                            groupName = viewIntent.groupName,
                            error = null
                        )
                    }
                }.onFailure { error ->
                    val errorMessage = when (error) {
                        // Any failure other than these three throws IllegalArgumentException, and
                        // the state stays as it was.
                        VerifyGroupNameUseCase.GroupNameVerificationException.GroupNameTooShort -> {
                            resources.getString(R.string.id_group_name_verification_error_too_short)
                        }

                        VerifyGroupNameUseCase.GroupNameVerificationException.GroupNameTooLong -> {
                            resources.getString(R.string.id_group_name_verification_error_too_long)
                        }

                        VerifyGroupNameUseCase.GroupNameVerificationException.ForbiddenSymbolsDetected -> {
                            resources.getString(R.string.id_group_name_verification_error_forbidden_symbols)
                        }

                        else -> throw IllegalArgumentException("Error: $error is not supported")
                    }
                    mutableState.update {
                        // copy keeps groupId and currentGroupName, so a rejected name does not
                        // erase them.
                        it.copy(
                            stateStatus = StateStatus.Loading,
                            groupName = viewIntent.groupName,
                            error = errorMessage
                        )
                    }
                }
            }
        }
    }

}
