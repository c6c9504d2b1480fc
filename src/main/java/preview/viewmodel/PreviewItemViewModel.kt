/*
 * Runs one file's preview as PreviewEvent values arrive through process, publishing
 * PreviewViewState updates and one-shot OperationPermission effects. Initialize checks the file
 * extension and operation permission, then loads the file and ends in Loaded or in failure.
 * Password-protected PDFs take a second path: PDFPasswordRequired stores the file in state, and a
 * later PDFWithPassword reuses it, so the two must arrive in that order. Every failure goes
 * through clearError, which also drops the stored file.
 */
package preview.viewmodel

import app.preview2.OperationPermission
import app.preview2.PasswordState
import app.preview2.PreviewEvent
import app.preview2.PreviewViewState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import com.quarolia.domain.usecase.sync.PreviewFileUseCase
import com.quarolia.domain.util.SUPPORTED_EXTENSIONS

class PreviewItemViewModel(
    val tracking: FileManagementAnalytics,
    private val previewFileUseCase: PreviewFileUseCase = PreviewFileUseCase(),
    private val operationAllowedUseCase: OperationAllowedUseCase = OperationAllowedUseCase(),
) : BaseViewModel<PreviewViewState, PreviewEvent>() {

    init {
        setState(PreviewViewState(StateStatus.Idle))
    }

    fun process(viewEvent: PreviewEvent) {
        when (viewEvent) {
            is PreviewEvent.Initialize -> {
                sendEffect(OperationPermission.None)
                setState { copy(stateStatus = StateStatus.Loading) }
                val isSupported =
                    SUPPORTED_EXTENSIONS.any { viewEvent.file.path.lowercase().endsWith(it) }
                if (isSupported) {
                    launch {
                        if (!operationAllowedUseCase()) {
                            // When operations are blocked, the state fails and the effect tells
                            // the screen why, and the preview use case is never called.
                            setState { clearError() }
                            sendEffect(OperationPermission.OperationNotAllowed)
                            return@launch
                        }
                        val text = previewFileUseCase(viewEvent.file, viewEvent.lockerId)
                        tracking.openFileSuccess(extension = "")
                        // The returned text is only tested for null: a non-null result gives
                        // Loaded with no password, and null moves the state to failure.
                        setState {
                            if (text != null) copy(
                                stateStatus =
                                    PasswordState.Loaded(
                                        null
                                    )
                            ) else clearError()
                        }
                    }
                } else setState { clearError() }
            }

            is PreviewEvent.CheckDownload -> {
                sendEffect(
                    if (operationAllowedUseCase()) OperationPermission.OperationAllowed
                    else OperationPermission.OperationNotAllowed
                )
            }

            is PreviewEvent.PDFPasswordRequired -> launch {
                // Keeps the file so that a later PDFWithPassword can open it with the entered
                // password.
                setState { copy(stateStatus = PasswordState.PDFPassword, currentFile = viewEvent.file) }
            }

            is PreviewEvent.PDFWithPassword -> launch {
                setState { copy(stateStatus = StateStatus.Loading) }
                return@launch setState {
                    // With no file from an earlier PDFPasswordRequired, or after a failure has
                    // cleared it, the attempt ends in failure instead of Loaded.
                    currentFile ?: return@setState clearError()
                    copy(stateStatus = PasswordState.Loaded(viewEvent.password))
                }
            }

            is PreviewEvent.PDFError -> launch {
                setState { clearError() }
            }

            else -> {}
        }
    }
}
