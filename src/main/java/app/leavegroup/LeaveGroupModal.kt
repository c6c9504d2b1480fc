/*
 * Shows a confirmation dialog for leaving a group and turns the view model's outcome effects into
 * string-resource callbacks. LeaveGroupModal initializes the view model with the group, collects
 * its effects for as long as it stays composed, and draws ConfirmationModal. ConfirmationModal
 * creates the dialog once per key inside a DisposableEffect and dismisses it when it leaves
 * composition.
 */
package app.leavegroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.group.GroupAction
import app.group.SimpleHomeAction
import app.groups2.LeaveGroupModalViewModel
import com.quarolia.feature_home.R
import org.koin.androidx.compose.koinViewModel

/**
 * Asks to confirm leaving the group; on confirm the view model leaves it, and its outcome goes to
 * [onLeaveAction] or [onLeaveModalFailure] with the message to show. Cancelling calls
 * [onLeaveComplete].
 */
@Composable
fun LeaveGroupModal(
    groupId: String,
    groupName: String,
    onLeaveAction: (Int) -> Unit,
    onLeaveModalFailure: (Int) -> Unit,
    onLeaveComplete: () -> Unit,
    viewModel: LeaveGroupModalViewModel? = null,
) {
    // With no view model passed in, one is taken from Koin, so callers can supply their own.
    val model = viewModel ?: koinViewModel()
    // rememberUpdatedState lets the long-running collector below call the latest callbacks without
    // restarting the effect.
    val onLeft by rememberUpdatedState(onLeaveAction)
    val onFailed by rememberUpdatedState(onLeaveModalFailure)
    // Keyed on model and groupId: a new group cancels the old collection, then initializes and
    // collects again.
    LaunchedEffect(model, groupId) {
        // Clear, sent on confirm, carries no group id, so the group comes from this Initialize.
        model.handleIntent(GroupAction.Initialize(groupId))
        model.intentFlow.collect { effect ->
            when (effect) {
                // Callers receive a string resource id, not text: FirstAction gives the success
                // message and SecondAction the failure message.
                SimpleHomeAction.FirstAction -> onLeft(R.string.group_left_successfully)
                SimpleHomeAction.SecondAction -> onFailed(R.string.group_leave_failed)
            }
        }
    }
    // key = groupId recreates the dialog for a different group; the message has the group name
    // formatted in.
    ConfirmationModal(
        key = groupId,
        title = R.string.leave_group_modal_title,
        message = LocalContext.current.getString(R.string.leave_group_modal_message, groupName),
        confirmButton = R.string.leave_group_modal_confirm,
        onConfirm = { model.handleIntent(GroupAction.Clear) },
        onCancel = onLeaveComplete,
    )
}

/** Shows a [DialogFactory] confirmation dialog while this stays composed; back or cancel call [onCancel]. */
@Composable
fun ConfirmationModal(key: Any, title: Int, message: String, confirmButton: Int, onConfirm: () -> Unit, onCancel: () -> Unit) {
    val context = LocalContext.current
    // These keep the dialog's button lambdas current, because the dialog itself is built only once
    // per key.
    val confirm by rememberUpdatedState(onConfirm)
    val cancel by rememberUpdatedState(onCancel)
    // Only key restarts this effect, so a change of title or message under the same key does not
    // rebuild the dialog.
    DisposableEffect(key) {
        // The cancel label is a fixed resource, not a parameter.
        val content = DialogContent.ConfirmationContent(context.getString(title), message, confirmButton, R.string.content_shared_file_modal_cancel_button)
        val dialog = DialogFactory.showDialog(context, content, onConfirm = { confirm() }, onCancel = { cancel() })
        dialog.setOnCancelListener { cancel() }
        // Closes the old dialog before a new key shows another, so the dialog never outlives the
        // modal.
        onDispose { dialog.dismiss() }
    }
}
