/*
 * Connects a group-delete confirmation to the view model. A launched effect first initializes the
 * model with the group id, then collects its event flow and maps each event to a message resource
 * for the success or failure callback. Confirming only sends an intent to the model, so the result
 * always arrives through that collected flow.
 */
package delete

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.group.GroupIdEvent
import app.group.GroupMemberEvent
import app.groups2.RemoveGroupModalViewModel
import app.leavegroup.ConfirmationModal
import com.quarolia.feature_home.R
import org.koin.androidx.compose.koinViewModel

/**
 * Asks to confirm deleting the group; on confirm the view model deletes it, and its outcome goes
 * to [onSuccess] or [onFailure] with the message to show. Cancelling calls [onDismiss].
 */
@Composable
fun DeleteGroupModal(
    groupId: String,
    groupName: String,
    onSuccess: (Int) -> Unit,
    onFailure: (Int) -> Unit,
    onDismiss: () -> Unit,
    viewModel: RemoveGroupModalViewModel? = null,
) {
    // With no view model passed in, the composable takes one from Koin.
    val model = viewModel ?: koinViewModel()
    // Keeps the newest callbacks, so the long-running effect calls current lambdas without being
    // restarted.
    val onDeleted by rememberUpdatedState(onSuccess)
    val onFailed by rememberUpdatedState(onFailure)
    // A new model or group id cancels the running collection, initializes again and subscribes
    // again.
    LaunchedEffect(model, groupId) {
        model.handleViewIntent(GroupIdEvent.Initialize(groupId))
        model.intentFlow.collect { effect ->
            when (effect) {
                GroupMemberEvent.GroupMemberEventSecond -> onDeleted(R.string.group_deleted_successfully)
                GroupMemberEvent.GroupMemberEventFirst -> onFailed(R.string.group_delete_failed)
            }
        }
    }
    ConfirmationModal(
        key = groupId,
        title = R.string.delete_group_modal_title,
        message = LocalContext.current.getString(R.string.delete_group_modal_message, groupName),
        confirmButton = R.string.delete_group_modal_confirm,
        onConfirm = { model.handleViewIntent(GroupIdEvent.GroupIdEventEmpty) },
        onCancel = onDismiss,
    )
}
