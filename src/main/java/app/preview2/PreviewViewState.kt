/*
 * Holds the preview's status and current file, with a private share-copy-via-link flag that
 * defaults to false.
 */
package app.preview2

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.locker.contentitem.FileItem

data class PreviewViewState(
    val stateStatus: StateStatus,
    val currentFile: FileItem? = null,
    private val _isShareCopyViaLinkEnabled: Boolean = false
) : ViewState
