package app.selremex

import base.viewmodel.ViewEffect

/**
 * One-off dialog effects for the confirm, cancel and dismiss outcomes.
 */
sealed class ShareDialog : ViewEffect {
    object ConfirmDialog : ShareDialog()
    object CancelDialog : ShareDialog()
    object DismissDialog : ShareDialog()
}
