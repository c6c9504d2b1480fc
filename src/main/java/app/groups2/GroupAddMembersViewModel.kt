/*
 * Holds the add-members screen state: an email query, a list of submitted emails each with a
 * status, and a state status. Submitting an email appends it as Verified, then a coroutine checks
 * it against the group and the already Pending emails, moving it to Pending or Error. Removing an
 * entry drops it and resets same-address duplicates to Pending. Opened sends every Pending email
 * to the add use case and reports the outcome through intents, using the group that Closed, fired
 * from init, loads.
 */
package app.groups2

import app.group.AddMembersEvent
import app.group.GroupAddMembersState
import app.group.GroupAddMembersState.SubmittedEmail
import app.group.GroupAddMembersState.SubmittedEmail.SubmitStatus
import app.group.MembersEmptyAction
import app.group.OnMembersAdded
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.usecase.groups.AddGroupMembersUseCase
import com.quarolia.domain.usecase.groups.GetGroupUseCase
import com.quarolia.domain.usecase.groups.VerifyNewGroupMemberUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import mvi.StateStatus

class GroupAddMembersViewModel(
    internal val groupId: String,
    internal val getGroupUseCase: GetGroupUseCase,
    private val verifyNewGroupMemberUseCase: VerifyNewGroupMemberUseCase,
    private val addGroupMembersUseCase: AddGroupMembersUseCase,
    private val logger: LogHelper,
) :
    BaseViewModel2<GroupAddMembersState, AddMembersEvent>(
        initialState = GroupAddMembersState(),
    ) {
    /**
     * Assigned by the Closed handler's coroutine, or on an email submit if it is still unset; a
     * read by Opened before either load finishes throws UninitializedPropertyAccessException.
     */
    internal lateinit var group: Group

    init {
        // Starts the group load as soon as the view model is built, so later events usually find
        // group assigned.
        process(AddMembersEvent.Closed)
    }

    override fun handleIntent(viewIntent: AddMembersEvent) {
        when (viewIntent) {
            is AddMembersEvent.EmailQueryChanged -> {
                mutableState.update {
                    it.copy(emailQuery = viewIntent.query)
                }
            }
            is AddMembersEvent.SubmitEmail -> {
                val email = viewIntent.email
                // The entry starts as Verified, not Pending, so neither Opened nor the pending
                // list read below counts it until verification succeeds.
                val submittedEmail = SubmittedEmail(
                    email = email,
                    status = SubmitStatus.Verified
                )

                mutableState.update {
                    it.copy(
                        emailQuery = "",
                        submittedEmails = it.submittedEmails.plus(submittedEmail).toImmutableList()
                    )
                }


                launchOn {
                    // Read after the append above, so it holds only earlier Pending addresses.
                    // Example: with a@x Pending and b@x just submitted, this is [a@x].
                    val exceptionOrPending = state.value.submittedEmails
                        .filter {
                            it.status is SubmitStatus.Pending
                        }.map {
                            it.email
                        }


                    // Loads the group here if the Closed coroutine has not assigned it yet.
                    if (!::group.isInitialized) group = getGroupUseCase(groupId = groupId, useCache = true)
                    // Only GroupMemberVerificationException becomes an Error status; any other
                    // failure is rethrown from the coroutine and leaves the entry Verified.
                    verifyNewGroupMemberUseCase(
                        newMemberEmail = email,
                        newMembersSubmittedEmails = exceptionOrPending,
                        group
                    ).onFailure { exception ->
                        when(exception){
                            is VerifyNewGroupMemberUseCase.GroupMemberVerificationException ->{
                                // Entries are matched with == against the appended entry, so one
                                // whose status already moved off Verified keeps it.
                                mutableState.update {
                                    it.copy(
                                        submittedEmails = it.submittedEmails.map { item ->
                                            if(item == submittedEmail){
                                                item.copy(status = SubmitStatus.Error(exception = exception))
                                            }else{
                                                item
                                            }
                                        }.toImmutableList()
                                    )
                                }
                            }
                            else -> throw exception
                        }
                    }.onSuccess {
                        // Matches by address, so if a@x was submitted twice, either verification
                        // turns both entries Pending.
                        mutableState.update {
                            it.copy(
                                submittedEmails = it.submittedEmails.map { submittedEmail ->
                                    if(submittedEmail.email == email){
                                        submittedEmail.copy(status = SubmitStatus.Pending)
                                    }else{
                                        submittedEmail
                                    }
                                }.toImmutableList()
                            )
                        }
                    }
                }
            }

            is AddMembersEvent.RemoveSubmittedEmail -> {
                // Entries equal to the given one are removed; any other entry with the same
                // address is rebuilt as Pending whatever its status. Example: removing the Error
                // entry from [a@x Error, a@x Pending] leaves [a@x Pending].
                mutableState.update {
                    val submittedEmails = it.submittedEmails.mapNotNull { submittedEmail ->
                        when(submittedEmail) {
                            viewIntent.submittedEmail -> null
                            else -> {
                                if(submittedEmail.email == viewIntent.submittedEmail.email){
                                    SubmittedEmail(
                                        email = submittedEmail.email,
                                        status = SubmitStatus.Pending
                                    )
                                }else{
                                    submittedEmail
                                }
                            }
                        }
                    }

                    it.copy(
                        submittedEmails = submittedEmails.toImmutableList()
                    )
                }
            }
            is AddMembersEvent.Closed -> {
                // Idle is set at once, and Loading only after getGroupUseCase returns and group is
                // assigned.
                mutableState.update {
                    it.copy(
                        stateStatus = StateStatus.Idle
                    )
                }
                launchOn {
                    group = getGroupUseCase(groupId = groupId, useCache = true)
                    mutableState.update {
                        it.copy(
                            stateStatus = StateStatus.Loading
                        )
                    }
                }
            }

            is AddMembersEvent.Opened -> {
                mutableState.update {
                    it.copy(
                        stateStatus = StateStatus.Idle
                    )
                }

                launchOn {
                    // Only Pending entries are sent; Verified and Error ones stay out.
                    // OnMembersAdded gets this list's size, so two Pending entries for one address
                    // count as two.
                    val addableEmails = state.value.submittedEmails.filter {
                        it.status is SubmitStatus.Pending
                    }.map { pendingEmail ->
                        pendingEmail.email
                    }
                    addGroupMembersUseCase(
                        group = group,
                        newMembersEmails = addableEmails
                    ).onFailure {
                        // On failure the error is logged and MembersEmptyAction emitted; the state
                        // status stays as set above.
                        logger.e("[Groups] Failed to add member to group ", it)
                        intents.emit(MembersEmptyAction)
                    }.onSuccess {
                        intents.emit(OnMembersAdded(addableEmails.size))
                    }
                }
            }
        }
    }
}
