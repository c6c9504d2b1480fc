/*
 * Folder restore callback: it applies the new state and scrolls to the named file if one is given.
 * Unless noUploadPicker is set, it uploads the pending selected files.
 */
package app.locker.action

internal class RestoreFolderStateCallback(
    private val viewModel: OperationsSharedViewModel,
    private val contentToScroll: String?,
    private val noUploadPicker: Boolean
) : (SharedViewState) -> Unit {
    override fun invoke(update: SharedViewState) {
        viewModel.setState(update)
        contentToScroll?.let { viewModel.sendEvent(LockersEvent.ScrollToFile(it)) }
        if (!noUploadPicker) {
            viewModel.uploadFiles(viewModel.selectedFiles.orEmpty())
            // Clearing selectedFiles after the upload stops the same files from being uploaded
            // again.
            viewModel.selectedFiles = null
        }
    }
}
