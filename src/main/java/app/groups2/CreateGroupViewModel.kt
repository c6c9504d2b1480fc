/*
 * Holds the state of a create-group modal: each typed name is checked and stored with a localized
 * error or none, and the Dismissed event creates the group. Events enter through handleViewIntent.
 * The create result leaves as a one-off effect on intents: PlainAction.First on success,
 * PlainAction.Second on failure. Every update here builds a new state through the constructor, so
 * any field not passed takes its default.
 */
package app.groups2

import android.content.res.Resources
import app.group.CreateGroupModalState
import app.group.GroupNameEvent
import app.group.PlainAction
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.groups.CreateGroupUseCase
import com.quarolia.domain.usecase.groups.VerifyGroupNameUseCase
import com.quarolia.domain.usecase.groups.VerifyGroupNameUseCase.GroupNameVerificationException
import com.quarolia.feature_home.R
import kotlinx.coroutines.flow.update
import mvi.StateStatus

class CreateGroupViewModel(
    private val createGroupUseCase: CreateGroupUseCase,
    private val verifyGroupNameUseCase: VerifyGroupNameUseCase,
    private val resources: Resources,
    private val logger: LogHelper
) : BaseViewModel2<CreateGroupModalState, GroupNameEvent>(CreateGroupModalState()) {
    init {
        // Sending Submitted at construction resets the state to a fresh Loading value before any
        // event arrives.
        handleViewIntent(GroupNameEvent.Submitted)
    }

    override fun handleViewIntent(viewIntent: GroupNameEvent) {
        when (viewIntent) {
            is GroupNameEvent.GroupNameChanged -> {
                val groupName = viewIntent.groupName
                // Both branches set status Loading and store the typed name, even a rejected one.
                // Only error tells them apart: null when valid, a message when not.
                verifyGroupNameUseCase(groupName).onSuccess {
                    mutableState.update {
                        CreateGroupModalState(
                            stateStatus = StateStatus.Loading,
                            groupName = groupName,
                            error = null
                        )
                    }
                }.onFailure { error ->
                    val errorMessage = when (error) {
                        // Only these three verification failures map to a message. Any other
                        // failure throws IllegalArgumentException inside onFailure, so no state
                        // update happens.
                        GroupNameVerificationException.GroupNameTooShort -> {
                            resources.getString(R.string.id_group_name_verification_error_too_short)
                        }

                        GroupNameVerificationException.GroupNameTooLong -> {
                            resources.getString(R.string.id_group_name_verification_error_too_long)
                        }

                        GroupNameVerificationException.ForbiddenSymbolsDetected -> {
                            resources.getString(R.string.id_group_name_verification_error_forbidden_symbols)
                        }

                        else -> throw IllegalArgumentException("Error: $error is not supported")
                    }

                    mutableState.update {
                        CreateGroupModalState(
                            stateStatus = StateStatus.Loading,
                            groupName = groupName,
                            error = errorMessage
                        )
                    }
                }
            }

            is GroupNameEvent.Dismissed -> {
                // The name is taken as the state's second component before the update. The update
                // keeps name and error, so this is the value the create call receives.
                val (_, groupName) = state.value
                mutableState.update { mutableState ->
                    CreateGroupModalState(
                        stateStatus = StateStatus.Idle,
                        groupName = mutableState.groupName,
                        error = mutableState.error
                    )
                }
                // The create call starts after status becomes Idle. A failure is logged with its
                // exception before the failure effect is emitted.
                launchOn {
                    createGroupUseCase(groupName)
                        .onSuccess {
                            intents.emit(PlainAction.First)
                        }.onFailure { e ->
                            logger.e("[Groups] Failed to create group ", e)
                            intents.emit(PlainAction.Second)
                        }
                }
            }

            is GroupNameEvent.Submitted -> {
                mutableState.update {
                    // Only status is passed, so any name and error go back to the constructor
                    // defaults.
                    CreateGroupModalState(stateStatus = StateStatus.Loading)
                }
            }
        }
    }

}
