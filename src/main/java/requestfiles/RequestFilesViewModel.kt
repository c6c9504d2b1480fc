/*
 * Handles share actions for a request-files screen, where a locker's request link is shown,
 * created, refreshed or deleted. handleIntent maps each action to analytics and business use
 * cases. All actions except ScreenClose run inside launchOn coroutines. mutableState holds the
 * status, locker and link data, while one-off outcomes such as copied values and errors go out
 * through intents. Initialize has to come before CreateRequest or Refresh, because it stores the
 * locker they read; without a locker they stop early.
 */
package requestfiles

import app.selremex.LinkGenerationState
import app.selremex.RequestFilesViewState
import app.selremex.ShareAction
import app.selremex.ShareResult
import mvi.StateStatus
import kotlinx.coroutines.flow.update
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCopyLinkUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCopySecurityCodeUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenClosedUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenedUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase
import com.quarolia.domain.usecase.share.links.RequestFilesUseCase

/**
 * The state starts as a default RequestFilesViewState with no locker or link until Initialize
 * fills them in.
 */
internal class RequestFilesViewModel(
    /**
     * Business
     */
    private val requestFilesUseCase: RequestFilesUseCase,
    private val deleteGeneratedLinkUseCase: DeleteGeneratedLinkUseCase,
    /**
     * Analytics
     */
    private val onRequestFilesScreenOpened: OnRequestFilesScreenOpenedUseCase,
    private val onRequestFilesScreenClosed: OnRequestFilesScreenClosedUseCase,
    private val onRequestFilesCopyLink: OnRequestFilesCopyLinkUseCase,
    private val onRequestFilesCopySecurityCode: OnRequestFilesCopySecurityCodeUseCase,
    private val onRequestFilesDeleteLinkFailUseCase: OnRequestFilesDeleteLinkFailUseCase,
    private val onRequestFilesDeleteLinkSuccessUseCase: OnRequestFilesDeleteLinkSuccessUseCase,
    private val onRequestFilesDeleteLinkAttemptUseCase: OnRequestFilesDeleteLinkAttemptUseCase,
    private val getGenerateRequestLinkUseCase: GetGenerateRequestLinkUseCase,
) : BaseViewModel2<RequestFilesViewState, ShareAction>(initialState = RequestFilesViewState()) {

    override fun handleIntent(viewIntent: ShareAction) {
        when (viewIntent) {
            // This runs outside launchOn, so the close event is recorded in the caller's context.
            ShareAction.ScreenClose -> onRequestFilesScreenClosed()
            ShareAction.CopyLink -> launchOn {
                onRequestFilesCopyLink()
                // The value is null when no link data is held; it is sent as a result rather than
                // written to state.
                intents.emit(ShareResult.ShareLink(state.value.data?.link))
            }
            ShareAction.CopySecurityCode -> launchOn {
                onRequestFilesCopySecurityCode()
                intents.emit(ShareResult.ShareSecurityCode(state.value.data?.securityCode))
            }
            ShareAction.DeleteLink -> launchOn {
                try {
                    onRequestFilesDeleteLinkAttemptUseCase()
                    // If no link data is held, the id falls back to an empty string and the delete
                    // call still runs.
                    val identityId = mutableState.value.data?.identityId ?: ""
                    deleteGeneratedLinkUseCase(identityId)
                } catch (e: Exception) {
                    onRequestFilesDeleteLinkFailUseCase()
                    intents.emit(ShareResult.ErrorDeleteLink)
                    // Returning here keeps a failed delete from recording success or clearing the
                    // state.
                    return@launchOn
                }
                // A second try means a failure while recording success or clearing state is also
                // reported as ErrorDeleteLink.
                try {
                    onRequestFilesDeleteLinkSuccessUseCase()
                    // Once data is null, later CopyLink and CopySecurityCode actions emit null
                    // values.
                    mutableState.update { it.copy(stateStatus = LinkGenerationState.Empty, data = null) }
                } catch (e: Exception) {
                    onRequestFilesDeleteLinkFailUseCase()
                    intents.emit(ShareResult.ErrorDeleteLink)
                }
            }
            ShareAction.CreateRequest -> launchOn {
                // Generating is set before the locker is read, so the UI shows progress right
                // away.
                mutableState.update { it.copy(stateStatus = LinkGenerationState.Generating) }
                try {
                    val locker = mutableState.value.locker ?: return@launchOn
                    val link = requestFilesUseCase(locker)
                    // A whole new state replaces the old one, so any field not passed here takes
                    // its default.
                    mutableState.emit(
                        RequestFilesViewState(
                            stateStatus = LinkGenerationState.ShowCopyLinkData,
                            locker = locker,
                            data = link
                        )
                    )
                    // Returning here keeps the success state from being overwritten by the Empty
                    // fallback below.
                    return@launchOn
                } catch (e: Exception) {
                    // going to empty view instead
                    intents.emit(ShareResult.ErrorRetrievingData)
                }
                // This line is reached only after an exception.
                mutableState.update { it.copy(stateStatus = LinkGenerationState.Empty) }
            }
            is ShareAction.Initialize -> launchOn {
                onRequestFilesScreenOpened()
                mutableState.update { state ->
                    val locker = viewIntent.locker
                    // The lookup runs inside update's lambda, which kotlinx may run again if the
                    // state changes concurrently, so the lookup can repeat.
                    val link = getGenerateRequestLinkUseCase(locker.id)
                    link?.let {
                        RequestFilesViewState(
                            stateStatus = LinkGenerationState.ShowCopyLinkData,
                            locker = locker,
                            data = it
                        )
                    } ?: state.copy(stateStatus = LinkGenerationState.Empty, locker = locker)
                }
            }
            ShareAction.Refresh -> launchOn {
                // Refresh does nothing until Initialize has stored a locker.
                val locker = mutableState.value.locker ?: return@launchOn
                mutableState.update { it.copy(stateStatus = StateStatus.Loading) }
                // The same lookup as Initialize replaces the Loading status with either the link
                // data or Empty.
                mutableState.update { state ->
                    val link = getGenerateRequestLinkUseCase(locker.id)
                    link?.let {
                        RequestFilesViewState(
                            stateStatus = LinkGenerationState.ShowCopyLinkData,
                            locker = locker,
                            data = it
                        )
                    } ?: state.copy(stateStatus = LinkGenerationState.Empty, locker = locker)
                }
            }
        }
    }
}
