/*
 * Opens the share-via-link screen for one file item.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.FileItem

interface ShareCopyViaLinkNavigation {
    fun navigateToShareCopyViaLink(file: FileItem)
}
