/*
 * Builds the top-level item list for a locker tree through the navigation repository.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.repository.FolderNavigationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetRootFolderItemsUseCase : KoinComponent {
    /**
     * Koin's inject is lazy, so the FolderNavigationRepository binding must exist by the first
     * invoke, not at construction.
     */
    private val folderNavigationRepository: FolderNavigationRepository by inject()

    suspend operator fun invoke(lockerTree: List<TreeObject>): List<ContentItem> = folderNavigationRepository.getRootFolderItems(lockerTree)
}
