/*
 * Moves a preview state to failure and forgets its current file.
 */
package preview.viewmodel

import app.preview2.PreviewViewState
import mvi.StateStatus

fun PreviewViewState.clearError() = copy(stateStatus = StateStatus.Failure(null), currentFile = null)
