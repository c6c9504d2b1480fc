/*
 * View effects for opening a link in a web browser, plus an effect that does nothing.
 */
package app.feature.security

import mvi.ViewEffect

sealed class BrowserEffect : ViewEffect {
    object BrowserEffectNone : BrowserEffect()
    data class OpenWebBrowser(val link: String) : BrowserEffect()
}
