/*
 * A view effect that tells the screen to open a form at the given redirect URI.
 */
package app.feature.security

import mvi.ViewEffect

sealed class FormEffect : ViewEffect {
    data class OpenForm(val redirectUri: String) : FormEffect()
}
