/*
 * Restores navigation by clicking the given item, then either opening the saved folder path or
 * finishing right away.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem

internal suspend fun restoreNavigationStateCoroutine(
    viewModel: OperationsSharedViewModel,
    contentItem: ContentItem,
    restorePath: String,
    noUploadPicker: Boolean,
    contentToScroll: String?
) {
    viewModel.getTreeNavigationHandler().itemClick(
        contentItem,
        RestoreLockerStateCallback(viewModel, contentToScroll),
        RestoreEventCallback(viewModel),
        viewModel.currentState(),
        false
    )
    // With a path, pending uploads run later inside RestoreFolderStateCallback. With an empty
    // path, they run here directly when noUploadPicker is false.
    if (restorePath.isNotEmpty()) {
        viewModel.treeNavigationStateHandler.navigateToFolder(
            restorePath,
            viewModel.currentState(),
            RestoreFolderStateCallback(viewModel, contentToScroll, noUploadPicker)
        )
    } else if (!noUploadPicker) {
        viewModel.uploadFiles(viewModel.selectedFiles.orEmpty())
        viewModel.selectedFiles = null
    }
}
