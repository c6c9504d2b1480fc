/*
 * Shows a confirmation dialog built from string resources, using the context of the root view. The
 * supplied callback is wrapped in DialogConfirmCallback and handed to the dialog as its confirm
 * action.
 */
package com.quarolia.android.encrypt.cloud.activity

import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import app.dialogs.DialogContent
import dialogs.showDialog

class ShowErrorDialogAction(
    private val binding: ActivityMainBinding,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        binding.root.context.apply {
            val confirmAction = DialogConfirmCallback(callback)
            val title = getString(R.string.dialog_ups_title)
            // The title and description are resolved to strings here, while the last two arguments
            // stay raw resource IDs.
            val content = DialogContent.ConfirmationContent(
                title,
                getString(R.string.dialog_subscription_expired_description),
                R.string.dialog_subscription_expired_button,
                R.string.dialog_ups_title
            )
            showDialog(
                content = content,
                confirmAction = confirmAction
            )
        }
    }
}
