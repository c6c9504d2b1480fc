/*
 * Defines the user intents the link-sharing screen sends. Because the class is sealed, a `when`
 * over it can be exhaustive. Only Initialize and Refresh carry data.
 */
package app.selremex

import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

sealed class ShareLinkIntent {

    /**
     * Needs a selected locker but accepts a null root folder item.
     */
    data class Initialize(
        val selectedLocker: LockerItem,
        val rootFolderItem: RootFolderItem?
    ) : ShareLinkIntent()

    data object ShareSecurityCode : ShareLinkIntent()

    data object ShareLink : ShareLinkIntent()

    data object DeleteLink : ShareLinkIntent()

    data object LoadTerms : ShareLinkIntent()

    data object AcceptTerms : ShareLinkIntent()

    data object GenerateShareLink : ShareLinkIntent()

    data class Refresh(val action: ShareLinkAction) : ShareLinkIntent()
}
