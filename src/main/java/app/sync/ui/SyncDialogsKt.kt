/*
 * Defines four confirmation dialogs for the sync screen. Each one fills a ConfirmationDialogState
 * with string resources and the caller's two click handlers, then hands it to ConfirmationDialog.
 * TransferDialog and TransferConfirmDialog share a title and button labels and differ only in
 * subtitle, and ResumeDialog and RetryDialog pair up the same way. Every dialog ignores dismiss
 * requests and turns off back-press and outside-click dismissal. The dialog therefore stays up for
 * as long as the caller keeps composing it.
 */
package app.sync.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.dialogs.ConfirmationDialog
import app.dialogs.ConfirmationDialogState
import com.quarolia.android.encrypt.cloud.R

/**
 * Discard prompt. Submit runs onSubmitClick and cancel runs onCancelClick, and the user has no
 * other way out.
 */
@Composable
fun TransferDialog(
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The submit and cancel test tags are the same in all four dialogs, so a UI test finds the
    // buttons by the same tag whichever dialog is showing.
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(id = R.string.upload_discard_msg_title),
            subtitle = stringResource(id = R.string.upload_discard_msg),
            submitButtonLabel = stringResource(id = R.string.yes_discard),
            submitButtonClick = onSubmitClick,
            submitButtonTestTag = "newSyncFragment-dialog-button-transferCancel",
            cancelButtonLabel = stringResource(id = R.string.no_continue),
            cancelButtonClick = onCancelClick,
            cancelButtonTestTag = "newSyncFragment-dialog-button-cancel",
            false
        ),
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

/**
 * Same as TransferDialog except that it uses the upload_discard_msg_unfinished_items subtitle.
 */
@Composable
fun TransferConfirmDialog(
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(id = R.string.upload_discard_msg_title),
            subtitle = stringResource(id = R.string.upload_discard_msg_unfinished_items),
            submitButtonLabel = stringResource(id = R.string.yes_discard),
            submitButtonClick = onSubmitClick,
            submitButtonTestTag = "newSyncFragment-dialog-button-transferCancel",
            cancelButtonLabel = stringResource(id = R.string.no_continue),
            cancelButtonClick = onCancelClick,
            cancelButtonTestTag = "newSyncFragment-dialog-button-cancel",
            false
        ),
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

/**
 * Resume prompt that shares its title and labels with RetryDialog and differs only in its subtitle
 * resource.
 */
@Composable
fun ResumeDialog(
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(id = R.string.upload_resume_msg_title),
            subtitle = stringResource(id = R.string.upload_resume_msg_resume_upload),
            submitButtonLabel = stringResource(id = R.string.yes_resume),
            submitButtonClick = onSubmitClick,
            submitButtonTestTag = "newSyncFragment-dialog-button-transferCancel",
            cancelButtonLabel = stringResource(id = R.string.no_continue),
            cancelButtonClick = onCancelClick,
            cancelButtonTestTag = "newSyncFragment-dialog-button-cancel",
            false
        ),
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}


/**
 * Uses the upload_resume_msg subtitle and is otherwise identical to ResumeDialog.
 */
@Composable
fun RetryDialog(
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(id = R.string.upload_resume_msg_title),
            subtitle = stringResource(id = R.string.upload_resume_msg),
            submitButtonLabel = stringResource(id = R.string.yes_resume),
            submitButtonClick = onSubmitClick,
            submitButtonTestTag = "newSyncFragment-dialog-button-transferCancel",
            cancelButtonLabel = stringResource(id = R.string.no_continue),
            cancelButtonClick = onCancelClick,
            cancelButtonTestTag = "newSyncFragment-dialog-button-cancel",
            false
        ),
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}
