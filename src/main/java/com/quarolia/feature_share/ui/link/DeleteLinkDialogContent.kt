/*
 * Builds the confirmation dialog shown before a share link is deleted, as a composable that the
 * caller invokes with its own dismiss callback. Submitting sends ShareEvent.DeleteLink to the
 * fragment's view model and then dismisses, while cancelling only dismisses.
 */
package com.quarolia.feature_share.ui.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.dialogs.ConfirmationDialog
import app.dialogs.ConfirmationDialogState
import app.selremex.ShareEvent
import com.quarolia.feature_share.R

class DeleteLinkDialogContent(private val fragment: ShareCopyViaLinkFragment) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(dismissAction: () -> Unit) {
        val title = stringResource(R.string.delete_share_link_title)
        val textArgs = stringResource(R.string.delete_link_message)
        val textArgs2 = stringResource(R.string.share_delete_confirm)
        val textArgs3 = stringResource(R.string.cancel)
        val shareCopyViaLinkScreenDialogButtonDeleteLink = ConfirmationDialogState(
            title = title,
            subtitle = textArgs,
            submitButtonLabel = textArgs2,
            submitButtonClick = {
                fragment.viewModel.process(ShareEvent.DeleteLink)
                dismissAction()
            },
            submitButtonTestTag = "shareCopyViaLinkScreen-dialog-button-deleteLink",
            cancelButtonLabel = textArgs3,
            cancelButtonClick = { dismissAction() },
            cancelButtonTestTag = "shareCopyViaLinkScreen-dialog-button-cancel",
        )
        // The dismiss request passed here does nothing, so dismissAction runs only from the submit
        // and cancel buttons.
        ConfirmationDialog(
            state = shareCopyViaLinkScreenDialogButtonDeleteLink,
            onDismissRequest = {},
            properties = DialogProperties(true, true),
        )
    }
}
