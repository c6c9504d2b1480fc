/*
 * Creates a folder through the repository, then sends a new-folder success analytics event. The
 * event runs only after createFolder returns, so an exception from the repository skips it and
 * propagates to the caller.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendNewFolderSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateFolderUseCase(
    private val sendNewFolderSuccessEventUseCase: SendNewFolderSuccessEventUseCase = SendNewFolderSuccessEventUseCase(),
) : KoinComponent {

    /**
     * Lazily resolved from Koin on first access, so a binding must exist before invoke runs.
     */
    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(
        folderName: String,
        parent: FolderItem?,
        locker: LockerItem?,
        rootFolderItem: RootFolderItem?,
    ) {
        // All placement arguments are nullable and are passed through exactly as given.
        selsaNixRepository.createFolder(
            folderName = folderName,
            parent = parent,
            locker = locker,
            rootFolderItem = rootFolderItem
        )
        sendNewFolderSuccessEventUseCase()
    }
}
