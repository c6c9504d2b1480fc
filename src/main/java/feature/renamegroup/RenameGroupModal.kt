/*
 * Shows a rename-group input dialog driven by RenameGroupViewModel state, sending text edits and
 * button clicks to the view model as intents. ViewModelScreen supplies the host and the current
 * RenameGroupModalState. The dialog reads groupName, currentGroupName, stateStatus and error from
 * that state. On first composition an initialize intent carries the given id and name, and view
 * effects from the host are mapped to the success and failure callbacks.
 */
package feature.renamegroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.dialogs.InputDialog
import app.dialogs.InputDialogState
import app.group.RemoveGroupEvent
import app.group.RenameGroupEvent
import app.group.RenameGroupModalState
import app.groups2.RenameGroupViewModel
import com.quarolia.feature_home.R
import screen.ViewModelScreen
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import mvi.StateStatus
import mvi.ViewEffect

@Composable
internal fun RenameGroupModal(
  groupId: String,
  groupName: String,
  onSuccess: () -> Unit,
  onFailure: () -> Unit,
  onDismissRequest: () -> Unit,
  viewModel: RenameGroupViewModel = koinViewModel()
) {
  ViewModelScreen(viewModel, null) { host, modal: RenameGroupModalState ->
    // Sends the initial event only once, also across recreation
    val hasBeenInitialized = rememberSaveable { mutableStateOf(true) }
    // The effect restarts when groupId or groupName changes, but the flag still gates the send, so
    // a later id or name is not sent again.
    LaunchedEffect(groupId, groupName) {
      if (hasBeenInitialized.value) {
        viewModel.handleViewIntent(RenameGroupEvent.InitializeRenameEvent(groupId, groupName))
        hasBeenInitialized.value = false
      }
    }
    // Keying remember on viewModel keeps one lambda instance across recompositions, so the dialog
    // state gets a stable callback.
    val onTextInputChange: (String) -> Unit = remember(viewModel) {
      { viewModel.handleViewIntent(RenameGroupEvent.GroupNameChangedEvent(it)) }
    }
    val onCancelButtonClick: () -> Unit = remember(viewModel) {
      { viewModel.handleViewIntent(RenameGroupEvent.RenameGroupEventEmpty) }
    }
    val title = stringResource(R.string.saved_group_rename_modal_title)
    val subtitle = stringResource(R.string.saved_group_rename_modal_content)
    val inputHint = stringResource(R.string.saved_group_rename_modal_input_hint)
    val confirmLabel = stringResource(R.string.saved_group_rename_modal_button_confirm)
    val cancelLabel = stringResource(R.string.saved_group_rename_modal_button_cancel)
    // Submit is enabled only for a non-empty name that differs from currentGroupName while error
    // is null; for example, "Team" against a current name of "Team" leaves it disabled.
    val testInput =  modal.groupName.isNotEmpty()
    InputDialog(
      state = InputDialogState(
        title = title,
        subtitle = subtitle,
        input = modal.groupName,
        inputHint = inputHint,
        isLoading = modal.stateStatus == StateStatus.Idle,
        submitButtonText = confirmLabel,
        cancelButtonText = cancelLabel,
        isSubmitButtonActive = testInput && modal.groupName != modal.currentGroupName && modal.error == null,
        isCancelButtonActive = modal.stateStatus != StateStatus.Idle,
        onSubmitButtonClick = onCancelButtonClick,
        onCancelButtonClick = onDismissRequest,
        onTextInputChange = onTextInputChange,
        error = modal.error
      ),
      submitButtonTestTag = "renameGroup-dialog-button-renameGroup",
      cancelButtonTestTag = "renameGroup-dialog-button-cancel",
      onDismissRequest = onDismissRequest,
    )
    // The lambda is rebuilt when either callback changes, and any effect other than the two
    // matched cases is ignored.
    val handleUiEvent: suspend CoroutineScope.(ViewEffect) -> Unit = remember(onSuccess, onFailure) {
      { event ->
        when (event) {
          is RemoveGroupEvent.RemoveGroupEventSecond -> onSuccess()
          is RemoveGroupEvent.RemoveGroupEventFirst -> onFailure()
          else -> Unit
        }
      }
    }
    // Each view effect the host emits is passed to handleUiEvent inside a coroutine scope.
    host.ViewEffects(handleUiEvent)
  }
}
