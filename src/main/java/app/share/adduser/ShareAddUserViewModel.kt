/*
 * Builds the receiver list for sharing an item: each entered email or group is checked, turned
 * into a Receiver with a status, and appended to state.receivers, even when it is rejected, so the
 * view can show why. Every action goes through handleViewEvent. Most branches change state, and
 * some emit a one-off dialog effect. After each addition, stateStatus becomes
 * ReceiverRemovalState.Initial. After a removal it becomes RemovedReceiver. shareAfterValidation
 * tells the view whether to go on to sharing. Initialize should run first, because the email rules
 * read state.currentUser, which stays unset until then.
 */
package app.share.adduser

import app.selremex.ReceiverRemovalState
import app.selremex.ShareAddUserAction
import app.selremex.ShareAddUserViewState
import app.selremex.ShareDialog
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.usecase.analytics.share.SendEmailDeletedEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendEmailValidatedEventUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.share.GetShareSettingsUseCase
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase
import com.quarolia.domain.usecase.share.ValidateEmailsUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * Each dependency defaults to a new instance, so a caller can pass in replacements, for example in
 * tests.
 */
class ShareAddUserViewModel(
    private val shareSettingsUseCase: GetShareSettingsUseCase = GetShareSettingsUseCase(),
    private val createShareUseCase: CreateShareUseCase = CreateShareUseCase(),
    private val validateEmailsUseCase: ValidateEmailsUseCase = ValidateEmailsUseCase(),
    private val isEmailFormatValidUseCase: IsEmailFormatValidUseCase = IsEmailFormatValidUseCase(),
    private val sendEmailDeletedEventUseCase: SendEmailDeletedEventUseCase = SendEmailDeletedEventUseCase(),
    private val sendEmailValidatedEventUseCase: SendEmailValidatedEventUseCase = SendEmailValidatedEventUseCase(),
    private val currentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase()
) : BaseViewModel<ShareAddUserViewState, ShareAddUserAction>() {

    init {
        // The state starts as Default, with an empty receiver setup, until Initialize fills in the
        // user and the settings.
        state = ShareAddUserViewState(stateStatus = StateStatus.Default)
    }

    fun handleViewEvent(viewEvent: ShareAddUserAction) {
        when (viewEvent) {
            is ShareAddUserAction.Initialize -> launch {
                // The state is read after the suspending calls, so receivers or a group entered meanwhile are kept
                val user = currentUserUseCase()
                val settings = shareSettingsUseCase()
                // If the settings are null, shareOutsideEnabled is false. b2cShareEnabled is set
                // to true in every case.
                state = state.copy(
                    currentUser = user,
                    b2cShareEnabled = true,
                    shareOutsideEnabled = settings?.guestSharing ?: false,
                    stateStatus = StateStatus.Loading
                )
            }
            is ShareAddUserAction.SelreMex -> {
                // Idle is set at once, before the share request starts in the background.
                state = state.copy(stateStatus = StateStatus.Idle)
                val item = viewEvent.lockerItem
                val rootFolder = viewEvent.rootFolderLocker
                launch {
                    // The receivers and the role are read when the coroutine runs, not when the
                    // action arrived. The confirm dialog is emitted only after createShareUseCase
                    // returns, so a thrown error skips it.
                    createShareUseCase(state.receivers, item, rootFolder, state.shareRoleType)
                    emitEffect(ShareDialog.ConfirmDialog)
                }
            }
            is ShareAddUserAction.ValidateAndAddEmail -> {
                // This is set to Idle before validation, then replaced with
                // ReceiverRemovalState.Initial once a receiver is appended.
                state = state.copy(stateStatus = StateStatus.Idle)
                val email = viewEvent.email
                val checkOwnership = viewEvent.shareAfterValidate
                val item = viewEvent.locker
                launch {
                    // The checks run in a fixed order: already shared on the item, already entered
                    // here, bad format, then server lookup. Only the last one calls the network.
                    // For example, an email with a pending share becomes EmailAlreadyInvited
                    // without any format check.
                    if (item.sharedEmails.any { receiver -> receiver.email == email }) {
                        // first cannot throw here, because any has just matched the same
                        // predicate.
                        val sharedReceiver = item.sharedEmails.first { receiver -> receiver.email == email }
                        val invalidEmailStatus = if (sharedReceiver.isPendingShare) {
                            EmailStatus.EmailAlreadyInvited
                        } else {
                            EmailStatus.EmailAlreadyExists
                        }
                        state = state.copy(
                            receivers = state.receivers + Receiver(
                                status = invalidEmailStatus,
                                value = email
                            ),
                            stateStatus = ReceiverRemovalState.Initial
                        )
                    } else if (state.receivers.any { receiver -> receiver.value == email }) {
                        // The repeated email is still appended, so the list can hold two entries
                        // with the same value, the later one marked EmailAlreadyEntered.
                        state = state.copy(
                            receivers = state.receivers + Receiver(
                                status = EmailStatus.EmailAlreadyEntered,
                                value = email
                            ),
                            stateStatus = ReceiverRemovalState.Initial
                        )
                    } else if (!isEmailFormatValidUseCase(email)) {
                        state = state.copy(
                            receivers = state.receivers + Receiver(
                                status = EmailStatus.EmailNotValid(),
                                value = email
                            ),
                            stateStatus = ReceiverRemovalState.Initial
                        )
                    } else {
                        // Only one email is sent, and the when takes the first category that is
                        // not empty. If the email is listed in both emailsB2b and emailsB2c, it
                        // gets OrganizationUserB2C.
                        val emailIds = validateEmailsUseCase(listOf(email))
                        val currentUser = state.currentUser
                        val emailStatus = when {
                            emailIds.emailsBelongToOrganization.isNotEmpty() -> EmailStatus.OrganizationUser()
                            emailIds.emailsBelongToOtherOrganization.isNotEmpty() -> EmailStatus.OtherOrganizationUser()
                            emailIds.emailsInvitedToOrganization.isNotEmpty() ||
                                emailIds.emailsInvitedToOtherOrganizations.isNotEmpty() -> EmailStatus.EmailIsInvitedToOrganization
                            // If currentUser is null, isBusinessUser() == false is false, so the
                            // result is NonUserB2B.
                            emailIds.emailsNonUsers.isNotEmpty() -> if (currentUser?.isBusinessUser() == false) EmailStatus.NonUserB2C else EmailStatus.NonUserB2B
                            emailIds.emailsB2b.isNotEmpty() -> EmailStatus.OrganizationUserB2C
                            // For a B2C address, a business user gets EmailB2C, a non-business
                            // user gets EmailValid, and a null user gets EmailNotAvailable.
                            emailIds.emailsB2c.isNotEmpty() -> if (currentUser?.isBusinessUser() == true) {
                                EmailStatus.EmailB2C()
                            } else {
                                if (currentUser?.isBusinessUser() == false) EmailStatus.EmailValid else EmailStatus.EmailNotAvailable()
                            }
                            emailIds.emailsNordAccountUsers.isNotEmpty() -> EmailStatus.NonUserB2C
                            else -> EmailStatus.EmailNotAvailable()
                        }
                        // An analytics event is sent only for statuses that carry an
                        // analyticsValue.
                        emailStatus.analyticsValue?.let {
                            sendEmailValidatedEventUseCase(it)
                        }
                        // shareAfterValidation is true only when the action asked to share after
                        // validating and the status is EmailValid or OrganizationUser. Any other
                        // status turns it off.
                        state = state.copy(
                            receivers = state.receivers + Receiver(
                                value = email,
                                status = emailStatus
                            ),
                            stateStatus = ReceiverRemovalState.Initial,
                            shareAfterValidation = checkOwnership &&
                                (emailStatus == EmailStatus.EmailValid || emailStatus is EmailStatus.OrganizationUser)
                        )
                    }
                }
            }
            is ShareAddUserAction.ValidateAndAddGroup -> {
                val group = viewEvent.group
                launch {
                    val emailStatus =
                        if (state.receivers.firstOrNull { receiver -> receiver.id == group.id } == null) {
                            EmailStatus.GroupValid
                        } else {
                            EmailStatus.GroupAlreadyEntered
                        }
                    state = state.copy(
                        receivers = state.receivers + Receiver(
                            status = emailStatus,
                            value = group.title,
                            isGroup = true,
                            id = group.id,
                            group = group
                        ),
                        stateStatus = ReceiverRemovalState.Initial
                    )
                }
            }
            is ShareAddUserAction.ValidateAllAndShare ->
                state = state.copy(stateStatus = ReceiverRemovalState.Initial, shareAfterValidation = state.allReceiversValid())
            is ShareAddUserAction.RemoveReceiver -> addReceiver(viewEvent.email)
            is ShareAddUserAction.UpdateGroupRemoved -> {
                // The group receiver is looked up by id. If none is found, nothing is removed, but
                // the cancel dialog is still emitted.
                val item = state.receivers.firstOrNull { it.id == viewEvent.groupId }
                if (item != null) {
                    addReceiver(item)
                }
                emitEffect(ShareDialog.CancelDialog)
            }
            is ShareAddUserAction.Cancel -> emitEffect(ShareDialog.CancelDialog)
            is ShareAddUserAction.Reset -> state = state.copy(stateStatus = ReceiverRemovalState.Done)
        }
    }

    /**
     * Removes the given receiver from the list and reports the removal through stateStatus, so the
     * view can react to that specific receiver.
     */
    private fun addReceiver(email: Receiver) {
        // Group receivers send no deletion analytics event.
        if (!email.isGroup) {
            email.status.analyticsValue?.let {
                sendEmailDeletedEventUseCase(it)
            }
        }
        // List minus drops only the first element equal to email, so with two equal entries one
        // remains.
        state = state.copy(
            receivers = state.receivers - email,
            stateStatus = ReceiverRemovalState.RemovedReceiver(email)
        )
    }
}
