package app.removegroupmember

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import screen.ViewModelScreen
import app.groups2.RemoveGroupMemberModalViewModel

/**
 * Modal that represents the remove group member modal
 *
 * @param data a [RemoveGroupMemberModalData] with details for the modal
 * @param onRemoved a lambda to handle when the group member has been removed
 * @param onFailed a lambda to handle when the group member removal failed
 * @param onDismissRequest a [Unit] lambda to handle when the modal is dismissed
 * @param viewModel optional [RemoveGroupMemberModalViewModel] instance to handle dialog actions
 */
@Composable
fun RemoveGroupMemberModal(
    data: RemoveGroupMemberModalData,
    onRemoved: () -> Unit,
    onFailed: () -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: RemoveGroupMemberModalViewModel = koinViewModel(),
) {
    // Binds the view model so its state drives the dialog and its effects reach
    // RemoveGroupMemberResultHandler.
    ViewModelScreen(viewModel, null) { host, state ->
        host.RemoveGroupMemberDialogContent(
            data = data,
            viewModel = viewModel,
            state = state,
            onDismiss = onDismissRequest,
            onRemoved = onRemoved,
            onFailed = onFailed,
        )
    }
}
