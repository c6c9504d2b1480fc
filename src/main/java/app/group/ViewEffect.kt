package app.group

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * Defines one-off effects the screen sends to its UI. The class implements mvi.ViewEffect while
 * reusing the same simple name, so the qualified name is needed here.
 */
sealed class ViewEffect : mvi.ViewEffect {

    /**
     * There is one more-menu effect per item subtype, so the receiver gets a FileItem, FolderItem
     * or LockerItem without casting.
     */
    data class NavigateToFileMore(
        val item: FileItem
    ) : ViewEffect()

    data class NavigateToFolderMore(
        val item: FolderItem
    ) : ViewEffect()

    data class NavigateToLockerMore(
        val item: LockerItem
    ) : ViewEffect()

    data class NavigateToItemPreview(
        val item: ContentItem
    ) : ViewEffect()

    data object Close : ViewEffect()
    /**
     * Its list is typed as FileItem, so only files can be passed for download.
     */
    data class DownloadFiles(val files: List<FileItem>) : ViewEffect()
    data object ShowMultiSelectionSnack : ViewEffect()
    data object DismissMultiSelectionSnack : ViewEffect()
}
