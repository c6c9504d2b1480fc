/*
 * Shows a confirmation dialog saying sharing is coming soon. Title and message are resolved to
 * strings here, while button labels go as resource ids; showDialog runs onConfirm when the user
 * confirms.
 */
package app.dialog

import android.content.Context
import app.dialogs.DialogContent
import app.dialogs.showDialog
import com.quarolia.ui.R

internal fun showShareComingSoonDialog(context: Context, onConfirm: () -> Unit) {
    showDialog(
        context,
        content = DialogContent.ConfirmationContent(
            title = context.getString(R.string.content_selection_share_title),
            message = context.getString(R.string.content_selection_share_message_coming_soon),
            confirmButton = R.string.content_selection_ok,
            cancelButton = R.string.content_selection_cancel
        ),
        onConfirm = onConfirm
    )
}
