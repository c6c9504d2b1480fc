/*
 * Passes a restore request for a list of locker items straight to SelsaNixRepository.restoreItems
 * and returns the Int that call yields, with no logic of its own.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to restore items in a locker
 */
class RestoreItemsUseCase : KoinComponent {
    private val selsaNixRepository: SelsaNixRepository by inject()

    /**
     * restoreItemListener goes to the repository unchanged; it is a suspend callback that takes a
     * TreeObject and a String and returns a RestoreConflictAction for the repository to use.
     */
    suspend operator fun invoke(
        items: List<ContentItem>,
        locker: LockerItem,
        restoreTrashBin: Boolean,
        rootFolderItem: RootFolderItem,
        restoreItemListener: suspend (TreeObject, String) -> SelsaNixRepository.RestoreConflictAction,
    ): Int = selsaNixRepository.restoreItems(items, locker, restoreTrashBin, rootFolderItem, restoreItemListener)
}
