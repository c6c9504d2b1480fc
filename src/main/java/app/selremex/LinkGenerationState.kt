/*
 * Link generation status: nothing yet, in progress, or ready to show copy-link data.
 */
package app.selremex

import mvi.StateStatus

sealed class LinkGenerationState : StateStatus {
    data object Empty : LinkGenerationState()
    data object Generating : LinkGenerationState()
    data object ShowCopyLinkData : LinkGenerationState()
}
