/*
 * Drives a share-via-link screen by turning ShareLinkIntent events into view state updates and
 * one-off ShareLinkEffect signals. Initialization looks up an existing link for the chosen locker.
 * When none exists, the state goes to Loading and the terms step runs, and accepting the terms
 * triggers link generation. The selected locker, its root folder and the current link data are
 * kept in the view state, so later intents such as Refresh, GenerateShareLink and DeleteLink act
 * on what initialization stored. Deleting a link reports attempt, success or failure to analytics
 * and clears the stored link on success.
 */
package app.share

import app.selremex.DefaultShareLinkState
import app.selremex.ShareLinkEffect
import app.selremex.ShareLinkIntent
import app.selremex.SelreMexViaLinkViewState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.analytics.share.SendCopyLinkEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendCopySecurityCodeEventUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.share.AcceptShareTermsUseCase
import com.quarolia.domain.usecase.share.GetShareTermsAcceptanceUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateLockerLinkUseCase
import com.quarolia.domain.usecase.share.links.SelreMexViaLinkUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * The first eight use cases fall back to default instances, while the five delete, analytics and
 * link-lookup use cases have no default and must be passed in.
 */
class SelreMexViaLinkViewModel(
    private val selreMexViaLinkUseCase: SelreMexViaLinkUseCase = SelreMexViaLinkUseCase(),
    private val acceptTermsUseCase: AcceptShareTermsUseCase = AcceptShareTermsUseCase(),
    private val getTermsAcceptanceUseCase: GetShareTermsAcceptanceUseCase = GetShareTermsAcceptanceUseCase(),
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val sendCopyLinkEventUseCase: SendCopyLinkEventUseCase = SendCopyLinkEventUseCase(),
    private val sendCopySecurityCodeEventUseCase: SendCopySecurityCodeEventUseCase = SendCopySecurityCodeEventUseCase(),
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase = GetPrivacyPolicyLinkUseCase(),
    private val getTermsOfServiceLinkUseCase: GetTermsOfServiceLinkUseCase = GetTermsOfServiceLinkUseCase(),
    private val deleteGeneratedLinkUseCase: DeleteGeneratedLinkUseCase,
    private val onSelreMexDeleteLinkAttemptUseCase: OnSelreMexDeleteLinkAttemptUseCase,
    private val onSelreMexDeleteLinkFailUseCase: OnSelreMexDeleteLinkFailUseCase,
    private val onSelreMexDeleteLinkSuccessUseCase: OnSelreMexDeleteLinkSuccessUseCase,
    private val getGenerateLockerLinkUseCase: GetGenerateLockerLinkUseCase,
) : BaseViewModel<SelreMexViaLinkViewState, ShareLinkIntent>() {

    init {
        // The state starts Idle with no locker, so intents that read the stored locker do nothing
        // until Initialize has run.
        setState(SelreMexViaLinkViewState(StateStatus.Idle))
    }

    /**
     * Most branches run inside launch, so this returns before their work finishes; ShareLink and
     * ShareSecurityCode call their analytics use cases directly on the caller.
     */
    fun process(viewEvent: ShareLinkIntent) {
        when (viewEvent) {
            is ShareLinkIntent.Initialize -> launch {
                getGeneratedLink(viewEvent.selectedLocker, viewEvent.rootFolderItem)
            }

            is ShareLinkIntent.Refresh -> launch {
                // Nothing happens if no locker has been stored yet.
                state.selectedLocker?.let { selectedLocker ->
                    when (viewEvent.action) {
                        // A DELETED action only hides the link, while any other action fetches the
                        // link again with the stored root folder.
                        ShareLinkAction.DELETED -> sendEffect(ShareLinkEffect.HideLink)
                        else -> getGeneratedLink(selectedLocker, state.rootFolderItem)
                    }
                }
            }

            is ShareLinkIntent.LoadTerms -> launch {
                // Business users do not need to accept the share terms
                if (getLocalCurrentUserUseCase().isBusinessUser()) {
                    setState(state.copy(isTermsAccepted = true))
                    sendEffect(ShareLinkEffect.ShowError)
                } else {
                    // Other users get the terms of service and privacy policy links, both
                    // requested with false, stored together with their saved acceptance, and the
                    // effect sent afterwards depends on that acceptance.
                    val termsAccepted = getTermsAcceptanceUseCase()
                    setState(
                        state.copy(
                            termsOfServiceLink = getTermsOfServiceLinkUseCase(false),
                            privacyPolicyLink = getPrivacyPolicyLinkUseCase(false),
                            isTermsAccepted = termsAccepted,
                        )
                    )
                    sendEffect(if (termsAccepted) ShareLinkEffect.ShowError else ShareLinkEffect.ShowSuccess)
                }
            }

            is ShareLinkIntent.AcceptTerms -> launch {
                acceptTermsUseCase()
                setState(state.copy(isTermsAccepted = true))
                // Re-entering process launches generation only after the acceptance flag is
                // already in state.
                process(ShareLinkIntent.GenerateShareLink)
            }

            is ShareLinkIntent.GenerateShareLink -> launch {
                // Without a stored locker no link is generated and no effect is sent.
                state.selectedLocker?.let {
                    try {
                        // The link needs the root folder stored at initialization; without one
                        // the forced non-null throws and the failure branch below runs.
                        val copyLinkData = selreMexViaLinkUseCase(it, state.rootFolderItem!!)
                        sendEffect(ShareLinkEffect.ShowCopyLinkData(copyLinkData))
                        setState(
                            state.copy(
                                stateStatus = DefaultShareLinkState,
                                copyLinkData = copyLinkData
                            )
                        )
                    } catch (e: Exception) {
                        // Any exception, including a missing root folder, still resets the status
                        // to DefaultShareLinkState, so the screen leaves its loading state.
                        sendEffect(ShareLinkEffect.CopyLink)
                        setState(state.copy(stateStatus = DefaultShareLinkState))
                    }
                }
            }

            is ShareLinkIntent.ShareLink -> sendCopyLinkEventUseCase()
            is ShareLinkIntent.ShareSecurityCode -> sendCopySecurityCodeEventUseCase()

            is ShareLinkIntent.DeleteLink -> launch {
                try {
                    onSelreMexDeleteLinkAttemptUseCase()
                    // The id comes from the link held in state, and if none is held an empty id is
                    // passed.
                    deleteGeneratedLinkUseCase(state.copyLinkData?.identityId.orEmpty())
                    onSelreMexDeleteLinkSuccessUseCase()
                    sendEffect(ShareLinkEffect.ShowShareLink)
                    // Success clears the link and sets Loading, which matches the state
                    // getGeneratedLink sets when a locker has no link.
                    setState(state.copy(stateStatus = StateStatus.Loading, copyLinkData = null))
                } catch (e: Exception) {
                    // This runs for an exception from any step above, including the attempt hook
                    // itself, and the state is left unchanged.
                    onSelreMexDeleteLinkFailUseCase()
                    sendEffect(ShareLinkEffect.CloseDialog)
                }
            }
        }
    }

    /**
     * The locker and root folder are stored in both outcomes, so later Refresh, GenerateShareLink
     * and DeleteLink intents can use them.
     */
    private suspend fun getGeneratedLink(
        selectedLocker: LockerItem,
        rootFolderItem: RootFolderItem?
    ) {
        // A null result means the locker has no generated link yet.
        val copyLink = getGenerateLockerLinkUseCase(selectedLocker.id)
        if (copyLink != null) {
            sendEffect(ShareLinkEffect.ShowCopyLinkData(copyLink))
            setState(
                state.copy(
                    stateStatus = DefaultShareLinkState,
                    selectedLocker = selectedLocker,
                    rootFolderItem = rootFolderItem,
                    copyLinkData = copyLink
                )
            )
        } else {
            setState(
                state.copy(
                    stateStatus = StateStatus.Loading,
                    selectedLocker = selectedLocker,
                    rootFolderItem = rootFolderItem,
                    copyLinkData = null
                )
            )
            // With no link, the flow moves on to the terms step, and after acceptance that step
            // leads to GenerateShareLink.
            process(ShareLinkIntent.LoadTerms)
        }
    }
}
