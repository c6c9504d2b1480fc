/*
 * Fetches the root folder from the remote repository and converts it to a RootFolderItem.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository

class GetRootFolderItemUseCase(
    private val selsaNixRepository: SelsaNixRepository,
    private val getRootFolderItemIdUseCase: GetRootFolderItemIdUseCase
) {
    suspend operator fun invoke(
        rootFolderId: String? = null
    ): RootFolderItem {
        // An explicit id is used first; with null, the stored id is read, which throws before any
        // remote call if none was saved.
        return selsaNixRepository.getRootFolderItem(rootFolderId ?: getRootFolderItemIdUseCase()).toRootFolder()
    }
}
