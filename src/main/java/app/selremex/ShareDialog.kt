/*
 * One-off dialog effects: confirm, cancel or dismiss.
 */
package app.selremex

import mvi.ViewEffect

sealed class ShareDialog : ViewEffect {
    object ConfirmDialog : ShareDialog()
    object CancelDialog : ShareDialog()
    object DismissDialog : ShareDialog()
}
