/*
 * Hands backward folder navigation to the repository, passing the current path and the locker's
 * whole tree.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.repository.FolderNavigationRepository

class GetPreviousFolderItemsUseCase(
    private val folderNavigationRepository: FolderNavigationRepository
) {
    /**
     * Both the single item and the list in the pair come straight from the repository; this class
     * adds no checks.
     */
    suspend operator fun invoke(path: String, lockerTree: List<TreeObject>): Pair<ContentItem, List<ContentItem>> =
        folderNavigationRepository.getPreviousFolderItems(path, lockerTree)
}
