package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

interface SearchNavigation {
    fun navigateToFileMore(file: FileItem)
    fun navigateToFolderMore(folder: FolderItem)
    /**
     * fromSearch defaults to false, so only search callers need to set it.
     */
    fun navigateToPreview(fileName: String, fromSearch: Boolean = false)
    /**
     * Unlike the other calls here, this one returns a Boolean to its caller.
     */
    fun navigateBackToHome(): Boolean

    /** Leaves the search (an action sheet opened from it closed the flow). */
    fun closeModalDialog()
}
