/*
 * Declares one-off settings effects: a dismissal, opening a browser with a token and owner id, a
 * master password dialog and a flag update.
 */
package app.settings2

import mvi.ViewEffect

sealed class SettingsEffect: ViewEffect {
    object SettingsEffectDismiss: SettingsEffect()

    data class OpenWebBrowser(val token: String, val ownerId: String):SettingsEffect()
    data class ShowEnterMasterPasswordDialog(val flow: MasterPasswordFlow): SettingsEffect()
    data class UpdateFlags(val enable: Boolean): SettingsEffect()
}
