package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use case to rename an item in a locker
 */
class RenameItemUseCase() : KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so a missing SelsaNixRepository binding fails at
     * the first call, not at construction.
     */
    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(
        name: String,
        item: ContentItem,
        locker: LockerItem,
        rootFolderItem: RootFolderItem,
    ) {
        // The new name goes straight to the repository with no trimming or checks here.
        selsaNixRepository.updateItem(name, item, locker, rootFolderItem)
    }
}
