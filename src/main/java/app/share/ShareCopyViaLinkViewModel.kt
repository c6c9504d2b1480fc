/*
 * Drives a share-via-link screen. Initialize looks up an existing link for the chosen file and
 * shows it; if none exists, it loads the share-terms state instead. Once the terms are accepted, a
 * new link is generated. Every event enters through process, which launches coroutines for
 * suspending work and calls analytics use cases along the way. Refresh, GenerateShareLink and
 * DeleteLink all read the selected file, locker id and link data from state, and only
 * copyShareLink stores the file and locker id.
 */
package app.share

import app.selremex.CopyLinkEvent
import app.selremex.ShareCopyViaLinkViewState
import app.selremex.ShareEvent
import app.selremex.ShareStateStatus
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.usecase.analytics.sharecopy.OnCopyLinkUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnCopySecurityCodeUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyCloseUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyOpenUseCase
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.share.AcceptShareTermsUseCase
import com.quarolia.domain.usecase.share.GetShareTermsAcceptanceUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateFileLinkUseCase
import com.quarolia.domain.usecase.share.links.ShareFileViaLinkUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * The first ten use cases default to fresh instances, while the last five must be passed in by the
 * caller.
 */
class ShareCopyViaLinkViewModel(
    private val shareFileViaLinkUseCase: ShareFileViaLinkUseCase = ShareFileViaLinkUseCase(),
    private val acceptShareTermsUseCase: AcceptShareTermsUseCase = AcceptShareTermsUseCase(),
    private val getShareTermsAcceptanceUseCase: GetShareTermsAcceptanceUseCase = GetShareTermsAcceptanceUseCase(),
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val onShareCopyOpenUseCase: OnShareCopyOpenUseCase = OnShareCopyOpenUseCase(),
    private val onShareCopyCloseUseCase: OnShareCopyCloseUseCase = OnShareCopyCloseUseCase(),
    private val onCopyLinkUseCase: OnCopyLinkUseCase = OnCopyLinkUseCase(),
    private val onCopySecurityCodeUseCase: OnCopySecurityCodeUseCase = OnCopySecurityCodeUseCase(),
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase = GetPrivacyPolicyLinkUseCase(),
    private val getTermsOfServiceLinkUseCase: GetTermsOfServiceLinkUseCase = GetTermsOfServiceLinkUseCase(),
    private val deleteGeneratedLinkUseCase: DeleteGeneratedLinkUseCase,
    private val onShareCopyDeleteLinkAttemptUseCase: OnShareCopyDeleteLinkAttemptUseCase,
    private val onShareCopyDeleteLinkFailUseCase: OnShareCopyDeleteLinkFailUseCase,
    private val onShareCopyDeleteLinkSuccessUseCase: OnShareCopyDeleteLinkSuccessUseCase,
    private val getGenerateFileLinkUseCase: GetGenerateFileLinkUseCase
) : BaseViewModel<ShareCopyViaLinkViewState, ShareEvent>() {

    init {
        // Sets the starting status before any event is processed.
        setState(ShareCopyViaLinkViewState(status = StateStatus.Initial))
    }

    // Shows an existing link for the file, or falls back to loading the share terms when none exists yet.
    private suspend fun copyShareLink(file: FileItem, lockerId: String) {
        // The lookup is keyed by the file's url, and a null result means no link exists yet for
        // that file.
        val copyLinkData = getGenerateFileLinkUseCase(file.url)
        if (copyLinkData != null) {
            sendEffect(CopyLinkEvent.ShowCopyLinkData(copyLinkData))
            setState {
                copy(
                    status = ShareStateStatus.FinishedAction,
                    selectedFile = file,
                    lockerId = lockerId,
                    copyLinkData = copyLinkData
                )
            }
        } else {
            // Clearing copyLinkData here means a link kept from an earlier file cannot stay in
            // state once a lookup for this file finds nothing.
            setState {
                copy(
                    status = StateStatus.Loading,
                    selectedFile = file,
                    lockerId = lockerId,
                    copyLinkData = null
                )
            }
            // Calling process starts LoadTerms in its own coroutine, so copyShareLink returns
            // without waiting for the terms to load.
            process(ShareEvent.LoadTerms)
        }
    }

    fun process(viewEvent: ShareEvent) {
        when (viewEvent) {
            is ShareEvent.Initialize -> launch {
                // The open event is recorded before the link lookup, so it is counted even if the
                // lookup fails.
                onShareCopyOpenUseCase()
                copyShareLink(viewEvent.selectedFile, viewEvent.lockerId)
            }

            is ShareEvent.Refresh -> launch {
                // Refresh does nothing until Initialize has stored a file.
                val selectedFile =
                    state.selectedFile
                        ?: return@launch
                // A DELETED action only hides the link in the UI. State is left as DeleteLink
                // already set it.
                if (viewEvent.action == ShareLinkAction.DELETED) {
                    sendEffect(CopyLinkEvent.HideLink)
                    return@launch
                } else {
                    // When lockerId is null, an empty string is passed in its place, whereas
                    // GenerateShareLink stops on a null locker id.
                    copyShareLink(
                        selectedFile,
                        state.lockerId.orEmpty()
                    )
                }
            }

            is ShareEvent.LoadTerms -> launch {
                val user = getLocalCurrentUserUseCase()
                // Business users skip the terms step entirely: acceptance is forced to true and
                // the legal links are not fetched.
                if (user.isBusinessUser()) {
                    setState { copy(termsAccepted = true) }
                    sendEffect(CopyLinkEvent.HideTermsRequest)
                } else {
                    // For other users, the stored acceptance decides whether the terms request is
                    // shown or hidden, and both legal links are loaded with the argument false.
                    val accepted = getShareTermsAcceptanceUseCase()
                    setState {
                        copy(
                            termsOfServiceLink = getTermsOfServiceLinkUseCase(false),
                            privacyPolicyLink = getPrivacyPolicyLinkUseCase(false),
                            termsAccepted = accepted
                        )
                    }
                    sendEffect(
                        if (accepted) {
                            CopyLinkEvent.HideTermsRequest
                        } else {
                            CopyLinkEvent.ShowTermsRequest
                        }
                    )
                }
            }

            is ShareEvent.AcceptTerms -> launch {
                // Acceptance is saved and reflected in state before link generation is dispatched;
                // generation then runs in a separate coroutine.
                acceptShareTermsUseCase()
                setState { copy(termsAccepted = true) }
                process(ShareEvent.GenerateShareLink)
            }

            is ShareEvent.GenerateShareLink -> launch {
                val selectedFile =
                    state.selectedFile ?: return@launch
                // Both the file and the locker id must be present, otherwise nothing is generated
                // and no effect is sent.
                val lockerId =
                    state.lockerId ?: return@launch
                try {
                    val link = shareFileViaLinkUseCase(selectedFile, lockerId)
                    sendEffect(CopyLinkEvent.ShowCopyLinkData(link))
                    setState {
                        copy(status = ShareStateStatus.FinishedAction, copyLinkData = link)
                    }
                } catch (error: Exception) {
                    // Any exception ends in the error effect. Status still becomes FinishedAction,
                    // and copyLinkData keeps its previous value.
                    sendEffect(CopyLinkEvent.ErrorRetrievingData)
                    setState { copy(status = ShareStateStatus.FinishedAction) }
                }
            }

            is ShareEvent.Close -> {
                // Close, ShareLink and ShareSecurityCode run directly on the caller without launch
                // and only record analytics.
                onShareCopyCloseUseCase()
            }

            is ShareEvent.ShareLink -> {
                onCopyLinkUseCase()
            }

            is ShareEvent.ShareSecurityCode -> {
                onCopySecurityCodeUseCase()
            }

            is ShareEvent.DeleteLink -> launch {
                try {
                    // The attempt is recorded first, and success is recorded only if the deletion
                    // returns without throwing.
                    onShareCopyDeleteLinkAttemptUseCase()
                    // If no link data is held, an empty identity id is sent.
                    deleteGeneratedLinkUseCase(state.copyLinkData?.identityId.orEmpty())
                    onShareCopyDeleteLinkSuccessUseCase()
                    sendEffect(CopyLinkEvent.SuccessDeleteLink)
                    setState { copy(status = StateStatus.Loading, copyLinkData = null) }
                } catch (error: Exception) {
                    // On failure, state is left unchanged, so the current link remains shown.
                    onShareCopyDeleteLinkFailUseCase()
                    sendEffect(CopyLinkEvent.ErrorDeleteLink)
                }
            }
        }
    }
}
