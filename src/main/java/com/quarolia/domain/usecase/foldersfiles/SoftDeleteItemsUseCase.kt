/*
 * Forwards a soft-delete of several items in one locker to SelsaNixRepository.softDeleteItems and
 * returns its ContentItem list.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SoftDeleteItemsUseCase() : KoinComponent {
    private val selsaNixRepository: SelsaNixRepository by inject()

    /**
     * All three arguments reach the repository unchanged and in the same order, so any checks
     * happen there.
     */
    suspend operator fun invoke(
        items: List<ContentItem>,
        locker: LockerItem,
        rootFolderItem: RootFolderItem
    ): List<ContentItem> = selsaNixRepository.softDeleteItems(items, locker, rootFolderItem)
}
