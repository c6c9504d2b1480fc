/*
 * Events the file-link screen sends its view model: setup with the file and its locker, loading
 * and accepting terms, making, sharing and deleting the link, sharing the security code, and
 * closing.
 */
package app.selremex

import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.model.locker.contentitem.FileItem

/** What the file-link screen asks of its view model. */
sealed class ShareEvent {
    data class Initialize(val selectedFile: FileItem, val lockerId: String) : ShareEvent()
    data class Refresh(val action: ShareLinkAction) : ShareEvent()
    data object LoadTerms : ShareEvent()
    data object AcceptTerms : ShareEvent()
    data object GenerateShareLink : ShareEvent()
    data object Close : ShareEvent()
    data object ShareLink : ShareEvent()
    data object ShareSecurityCode : ShareEvent()
    data object DeleteLink : ShareEvent()
}
