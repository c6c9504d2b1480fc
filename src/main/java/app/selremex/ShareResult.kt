/*
 * One-off results: the two copy values may be null, and two objects report failures to retrieve
 * data or delete the link.
 */
package app.selremex

import mvi.ViewEffect

sealed class ShareResult : ViewEffect {
    data class ShareLink(val value: String?) : ShareResult()
    data class ShareSecurityCode(val value: String?) : ShareResult()
    data object ErrorRetrievingData : ShareResult()
    data object ErrorDeleteLink : ShareResult()
}
