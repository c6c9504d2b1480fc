/*
 * Handles the preview screen's download check, close request and share-link flag by turning each
 * PreviewEvent into a one-shot OperationPermission effect or a state change. Download checks and
 * closing only send effects. UpdateFeatureToggle reads the local user and the share settings in a
 * coroutine and stores the computed flag in state. Other events are ignored.
 */
package preview.viewmodel

import app.preview2.OperationPermission
import app.preview2.PreviewEvent
import app.preview2.PreviewViewState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.usecase.share.GetShareSettingsUseCase
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

class PreviewViewModel(
    private val operationAllowedUseCase: OperationAllowedUseCase = OperationAllowedUseCase(),
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val getShareSettingsUseCase: GetShareSettingsUseCase = GetShareSettingsUseCase(),
) : BaseViewModel<PreviewViewState, PreviewEvent>() {

    init {
        setState(PreviewViewState(StateStatus.Idle))
    }

    fun process(viewEvent: PreviewEvent) {
        when (viewEvent) {
            is PreviewEvent.CheckDownload -> {
                // The permission is checked when the event arrives, outside any coroutine.
                sendEffect(
                    if (operationAllowedUseCase()) OperationPermission.OperationAllowed
                    else OperationPermission.OperationNotAllowed
                )
            }

            is PreviewEvent.UpdateFeatureToggle -> {
                launch {
                    // Both lookups run before the state is set, so the flag is computed from the
                    // user and settings read at that moment.
                    val user = getLocalCurrentUserUseCase()
                    val shareSettings = getShareSettingsUseCase()
                    setState {
                        // Enabled for non-business users; business users also need guest sharing turned on
                        copy(
                            _isShareCopyViaLinkEnabled = user != null &&
                                user.isBusinessUser() == (
                                    user.isBusinessUser() && shareSettings?.guestSharing == true
                                    )
                        )
                    }
                }
            }

            is PreviewEvent.ClosePreview -> {
                // Closing sends only an effect and leaves the state unchanged.
                sendEffect(OperationPermission.Close)
            }

            else -> {}
        }
    }
}
