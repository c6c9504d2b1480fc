/*
 * Reads the stored root item from the local repository and converts it to a RootFolderItem,
 * returning null when the repository has none.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.ItemsLocalRepository

class GetLocalRootFolderItemUseCase(private val itemsLocalRepository: ItemsLocalRepository) {
    suspend operator fun invoke(): RootFolderItem? = itemsLocalRepository.getRoot()?.toRootFolder()
}
