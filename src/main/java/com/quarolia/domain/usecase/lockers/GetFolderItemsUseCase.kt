/*
 * Lists the children of a folder, choosing the data source by feature toggle. With the new
 * transfers toggle on, items come from the local items store by folder id, and lockerTree is
 * ignored. Otherwise the folder navigation repository builds the list from the item and the
 * supplied locker tree.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.repository.FolderNavigationRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class GetFolderItemsUseCase(
    private val folderNavigationRepository: FolderNavigationRepository,
    private val itemsLocalRepository: ItemsLocalRepository,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
) {
    suspend operator fun invoke(
        item: ContentItem,
        lockerTree: List<TreeObject> = emptyList(),
    ): List<ContentItem> {
        return if (isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)) {
            itemsLocalRepository.getFolderItems(item.id)
        } else {
            // With the trash bin enabled, deleted entries are hidden from the folder listing
            val filteredLockerTree = lockerTree.takeIf {
                // When this toggle is off, takeIf yields null and the elvis falls back to the
                // whole tree unfiltered. An empty default tree stays empty either way.
                isFeatureToggleEnabledUseCase(FeatureToggle.TRASH_BIN)
            }?.filter {
                !it.isDeleted
            } ?: lockerTree
            folderNavigationRepository.getFolderItems(item, filteredLockerTree)
        }
    }
}
