package app.removegroupmember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.quarolia.feature_home.R
import dialogs.ConfirmationDialog
import app.dialogs.ConfirmationDialogState
import app.group.RemoveGroupMemberModalState
import viewcomposable.ViewComposableScope
import app.groups2.RemoveGroupMemberModalViewModel
import mvi.StateStatus

/**
 * Shows the confirmation dialog, fires the initial event once, and routes removal results to the
 * callbacks.
 */
@Composable
@Suppress("LongParameterList")
internal fun ViewComposableScope.RemoveGroupMemberDialogContent(
    data: RemoveGroupMemberModalData,
    viewModel: RemoveGroupMemberModalViewModel,
    state: RemoveGroupMemberModalState,
    onDismiss: () -> Unit,
    onRemoved: () -> Unit,
    onFailed: () -> Unit,
) {
    // Saveable, so the flag survives recreation and the initial event is not sent again
    // afterwards.
    val showDialog = rememberSaveable { TrueStateFactory() }

    RemoveGroupMemberModalEffect(
        viewModel = viewModel,
        data = data,
        showDialog = showDialog,
    )

    // Confirm is enabled only while the state is Idle, and dismiss only while it is not; both are
    // derived from the same status.
    ConfirmationDialog(
        state = ConfirmationDialogState(
            title = stringResource(R.string.remove_group_member_title),
            description = stringResource(R.string.remove_group_member_description, data.memberEmail, data.groupName),
            confirmText = stringResource(R.string.remove_group_member_confirm),
            onConfirm = { RemoveGroupMemberConfirmAction(viewModel) },
            confirmTestTag = "removeGroupMember-dialog-button-removeGroupMember",
            dismissText = stringResource(R.string.cancel),
            onDismiss = onDismiss,
            dismissTestTag = "removeGroupMember-dialog-button-cancel",
            isConfirmEnabled = state.stateStatus == StateStatus.Idle,
            isDismissEnabled = state.stateStatus != StateStatus.Idle,
        ),
        onConfirm = onDismiss,
    )

    // Must stay in this scope so effects from the bound view model reach the callbacks.
    RemoveGroupMemberResultHandler(
        onRemoved = onRemoved,
        onFailed = onFailed,
    )
}
