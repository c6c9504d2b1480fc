/*
 * Forwards a rename of one content item, with its new name, to the folder sync-progress rename use
 * case.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem

internal suspend fun OperationsSharedViewModel.handleItemRename(contentItem: ContentItem, newName: String) {
    renameFolderSyncProgressUseCase(listOf(contentItem), newName)
}
