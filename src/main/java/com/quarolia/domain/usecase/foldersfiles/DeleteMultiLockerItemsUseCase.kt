/*
 * Forwards a batch delete to the repository's multi-locker delete, passing the items, locker, root
 * folder and clear-trash flag unchanged in one call.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteMultiLockerItemsUseCase : KoinComponent {

    /**
     * Lazily injected on first invoke, so Koin must hold an SelsaNixRepository binding by then.
     */
    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(
        items: List<ContentItem>,
        locker: LockerItem?,
        clearTrashBin: Boolean,
        rootFolderItem: RootFolderItem?,
    ) {
        // clearTrashBin is only passed through, and its effect is decided by the repository; no
        // analytics or local cleanup follows this call.
        selsaNixRepository.deleteMultiLockerItems(items, locker, clearTrashBin, rootFolderItem)
    }
}
