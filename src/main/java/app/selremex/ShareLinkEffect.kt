/*
 * Defines the one-off ViewEffect signals the link-sharing screen emits. Objects without data are
 * singletons, while ShowCopyLinkData carries the ItemCopyLink to show.
 */
package app.selremex

import com.quarolia.domain.model.share.ItemCopyLink
import mvi.ViewEffect

sealed class ShareLinkEffect : ViewEffect {

    object ShowShareLink : ShareLinkEffect()

    data object HideLink : ShareLinkEffect()

    // These effects extend the shared ShareEffect base rather than ShareLinkEffect.
    object ShowSuccess : ShareEffect()

    object ShowError : ShareEffect()

    object CopyLink : ShareEffect()

    object CloseDialog : ShareLinkEffect()

    data class ShowCopyLinkData(val copyLinkData: ItemCopyLink) : ShareLinkEffect()
}
