package app.selremex

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.share.ItemCopyLink
import mvi.StateStatus
import mvi.ViewState

/** The file-link screen: the file and its locker, the link once made, and the share terms. */
data class ShareCopyViaLinkViewState(
    val status: StateStatus,
    val selectedFile: FileItem? = null,
    val lockerId: String? = null,
    val copyLinkData: ItemCopyLink? = null,
    val termsOfServiceLink: String = "",
    val privacyPolicyLink: String = "",
    val termsAccepted: Boolean = false,
) : ViewState
