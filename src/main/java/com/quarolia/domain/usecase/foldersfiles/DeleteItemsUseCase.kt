/*
 * Deletes content items through SelsaNixRepository and, when the NEW_TRANSFERS feature toggle is
 * on, removes the same items from ItemsLocalRepository too.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class DeleteItemsUseCase(
    private val selsaNixRepository: SelsaNixRepository,
    private val itemsLocalRepository: ItemsLocalRepository,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
) {

    suspend operator fun invoke(
        items: List<ContentItem>,
        locker: LockerItem?,
        rootFolderItem: RootFolderItem?,
    ) {
        selsaNixRepository.deleteItems(items, locker, rootFolderItem)
        // Local removal runs only after the repository delete returns. If that call throws, local
        // items stay untouched, and with the toggle off they are never removed here.
        if (isFeatureToggleEnabledUseCase.invoke(FeatureToggle.NEW_TRANSFERS)){
            itemsLocalRepository.deleteFilesAndFolders(items)
        }
    }
}
