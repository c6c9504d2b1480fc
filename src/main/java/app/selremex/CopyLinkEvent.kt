package app.selremex

import com.quarolia.domain.model.share.ItemCopyLink
import mvi.ViewEffect

/** What the file-link screen shows once: the link, the terms, or how a make or delete went. */
sealed class CopyLinkEvent : ViewEffect {
    data class ShowCopyLinkData(val copyLinkData: ItemCopyLink) : CopyLinkEvent()
    data object ErrorRetrievingData : CopyLinkEvent()
    data object HideLink : CopyLinkEvent()
    data object ShowTermsRequest : CopyLinkEvent()
    data object HideTermsRequest : CopyLinkEvent()
    data object ErrorDeleteLink : CopyLinkEvent()
    data object SuccessDeleteLink : CopyLinkEvent()
}
