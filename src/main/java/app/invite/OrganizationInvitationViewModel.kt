/*
 * Drives the organization invitation screen: each view event reaching onViewEvent is turned into
 * an analytics call, a status reset and work launched through the base view model. Results are
 * written back by copying the single OrganizationInvitationViewState held by the base class, so
 * each step changes only the fields it names. Failures reach onError, which turns network errors
 * into a shown error and everything else into UnknownError before the base handling.
 */
package app.invite

import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.analytics.interfaces.DeclineType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.NetworkConnectionException
import com.quarolia.domain.errors.UnknownError
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.analytics.businessinvite.InviteStatus
import com.quarolia.domain.usecase.analytics.businessinvite.SendDeclineInvitationEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteScreenEventUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.lockers.OptionItemFieldsRecoveryUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.domain.usecase.organization.InviteAcceptUseCase
import com.quarolia.domain.usecase.organization.InviteDeclineUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import mvi.StateStatus
import mvi.ViewEffect

/**
 * Unlike the three private analytics senders, these use cases are internal, so same-module code
 * holding this view model, such as the coroutine objects launched below, can reach them.
 */
class OrganizationInvitationViewModel(
    internal val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    internal val logoutUseCase: LogoutUseCase,
    internal val inviteAcceptUseCase: InviteAcceptUseCase,
    internal val inviteDeclineUseCase: InviteDeclineUseCase,
    internal val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    internal val getRemoteCurrentUserUseCase: GetRemoteCurrentUserUseCase,
    internal val createRootItemUseCase: CreateRootItemUseCase,
    private val sendInviteScreenEventUseCase: SendInviteScreenEventUseCase,
    private val sendInviteAcceptEventUseCase: SendInviteAcceptEventUseCase,
    private val sendDeclineInvitationEventUseCase: SendDeclineInvitationEventUseCase,
    internal val optionItemFieldsRecoveryUseCase: OptionItemFieldsRecoveryUseCase,
    internal val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase,
    internal val getTermsOfServiceLinkUseCase: GetTermsOfServiceLinkUseCase,
    internal val logHelper: LogHelper,
) : BaseViewModel<OrganizationInvitationViewState, InvitationEvent>() {

    init {
        // State must exist before any getState().copy call, so it starts here with Initial status
        // and no user.
        setState(OrganizationInvitationViewState(stateStatus = StateStatus.Initial))
    }

    // Called from the launched coroutines once their work is done
    internal fun showLoading() {
        setState(getState().copy(stateStatus = ScreenState.LoadingState))
    }

    /**
     * A NetworkConnectionException becomes CommonType.NetworkError in both the state and a
     * one-shot ShowError effect; any other throwable is stored only as UnknownError and then
     * handed to the base handler.
     */
    override fun onError(error: Throwable) {
        when (error) {
            is NetworkConnectionException -> {
                val commonError = CommonType.NetworkError
                setState(getState().copy(stateStatus = StateStatus.Failure(commonError)))
                sendEffect(ViewEffect.ShowError(commonError))
            }
            else -> {
                setState(getState().copy(stateStatus = StateStatus.Failure(UnknownError)))
                super.onError(error)
            }
        }
    }

    /**
     * Idle clears a Failure or loading status left by an earlier action, which is why the branches
     * that start work call this first.
     */
    fun resetStatus() {
        setState(getState().copy(stateStatus = StateStatus.Idle))
    }

    /**
     * Dismiss only reports a CANCEL decline and leaves state untouched; events not matched here
     * are ignored.
     */
    fun onViewEvent(viewEvent: InvitationEvent) {
        when (viewEvent) {
            is InvitationEvent.Load -> launch { FetchCurrentUserCoroutine(this@OrganizationInvitationViewModel)() }
            is InvitationEvent.Close -> {
                sendInviteScreenEventUseCase()
                resetStatus()
                fetchCurrentUser()
            }
            is InvitationEvent.Refresh -> {
                sendInviteAcceptEventUseCase(InviteStatus.LOGOUT)
                resetStatus()
                logout()
            }
            is InvitationEvent.AcceptInvite -> {
                resetStatus()
                acceptInvite(viewEvent.organizationUuid)
            }
            is InvitationEvent.DeclineInvite -> {
                resetStatus()
                declineInvite(viewEvent.organizationUuid)
            }
            is InvitationEvent.Retry -> {
                resetStatus()
                declineAll()
            }
            is InvitationEvent.Dismiss -> {
                sendDeclineInvitationEventUseCase(DeclineType.CANCEL)
            }
            else -> Unit
        }
    }

    /**
     * The user is stored before the status changes, so an observer of LoadingState already sees
     * it; an exception from the use case skips both updates.
     */
    private fun fetchCurrentUser() {
        launch {
            val user = getRemoteCurrentUserUseCase()
            setState(getState().copy(user = user))
            showLoading()
        }
    }

    /**
     * Each action builds a coroutine object from this view model, plus the organization UUID for
     * accept or decline, and invokes it inside launch.
     */
    private fun logout() {
        launch { LogoutCoroutine(this@OrganizationInvitationViewModel)() }
    }

    private fun acceptInvite(organizationUuid: String) {
        launch { InviteAcceptCoroutine(this@OrganizationInvitationViewModel, organizationUuid)() }
    }

    private fun declineInvite(organizationUuid: String) {
        launch { InviteDeclineCoroutine(this@OrganizationInvitationViewModel, organizationUuid)() }
    }

    /**
     * Reached from Retry; runs optionItemFieldsRecoveryUseCase and only then switches to
     * LoadingState.
     */
    private fun declineAll() {
        launch {
            optionItemFieldsRecoveryUseCase()
            showLoading()
        }
    }
}
