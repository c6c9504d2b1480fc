/*
 * Renders the confirmation dialog for removing a group member. It first remembers a saveable flag
 * that starts true and passes it to RemoveGroupMemberModalEffect, which sends the view model its
 * initialize event. It then builds the dialog from string resources, with the member email and
 * group name filled into the description. Confirm goes through RemoveGroupMemberConfirmAction, and
 * both cancel and an outside dismiss call onDismiss. Last, it registers
 * RemoveGroupMemberResultHandler, which turns view-model effects into onRemoved or onFailed.
 */
package app.removegroupmember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.quarolia.feature_home.R
import app.dialogs.ConfirmationDialog
import app.dialogs.ConfirmationDialogState
import app.group.RemoveGroupMemberModalState
import app.group.GroupViewEvent
import app.lifecycle.flow.ViewModelHost
import app.groups2.RemoveGroupMemberModalViewModel
import mvi.StateStatus

@Composable
@Suppress("LongParameterList")
internal fun ViewModelHost<GroupViewEvent>.RemoveGroupMemberDialogContent(
    data: RemoveGroupMemberModalData,
    viewModel: RemoveGroupMemberModalViewModel,
    state: RemoveGroupMemberModalState,
    onDismiss: () -> Unit,
    onRemoved: () -> Unit,
    onFailed: () -> Unit,
) {
    // rememberSaveable keeps the flag through configuration changes, so a recreated screen does
    // not start with true again.
    val showDialog = rememberSaveable { TrueStateFactory() }

    RemoveGroupMemberModalEffect(
        viewModel = viewModel,
        data = data,
        showDialog = showDialog,
    )

    // The view model is Idle while the removal runs (Loading once initialized): confirm then shows
    // loading and cancel is hidden; both are derived from the same status.
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(R.string.remove_group_member_title),
            subtitle = stringResource(R.string.remove_group_member_description, data.memberEmail, data.groupName),
            submitButtonLabel = stringResource(R.string.remove_group_member_confirm),
            submitButtonClick = { RemoveGroupMemberConfirmAction(viewModel) },
            submitButtonTestTag = "removeGroupMember-dialog-button-removeGroupMember",
            cancelButtonLabel = stringResource(R.string.cancel),
            cancelButtonClick = onDismiss,
            cancelButtonTestTag = "removeGroupMember-dialog-button-cancel",
            isLoading = state.stateStatus == StateStatus.Idle,
            isCancelButtonActive = state.stateStatus != StateStatus.Idle,
        ),
        onDismissRequest = onDismiss,
    )

    // Without this handler, the caller would never learn whether the removal succeeded or failed.
    RemoveGroupMemberResultHandler(
        onRemoved = onRemoved,
        onFailed = onFailed,
    )
}
