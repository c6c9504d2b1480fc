/*
 * Lists the routes out of file preview: settings, an action sheet for the shown file, or closing.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.FileItem

interface PreviewNavigation {
    fun navigateToSettings()
    /**
     * trackLabel defaults to "filePreviewContextMenu", not the "contextMenu" default used on the
     * lockers screens.
     */
    fun navigateToActionSheet(item: FileItem, trackLabel: String = "filePreviewContextMenu")

    /** Leaves the preview. */
    fun close()
}
