/*
 * Shows the create-group input dialog bound to the state of CreateGroupViewModel. Text edits and
 * the submit tap go to the view model as GroupNameEvent intents, and its PlainAction effects are
 * turned into the caller's callbacks. On first composition it sends GroupNameEvent.Submitted once.
 * Cancel and outside dismissal call onDismissRequest directly and do not pass through the view
 * model.
 */
package com.quarolia.feature_home.ui.groups.creategroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.quarolia.feature_home.R
import screen.ViewModelScreen
import app.dialogs.InputDialog
import app.dialogs.InputDialogState
import groups.ui.ShowErrorAndDismissAction2
import groups.ui.ShowMessageAndDismissAction
import app.group.GroupNameEvent
import app.group.PlainAction
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import app.groups2.CreateGroupViewModel
import mvi.StateStatus
import mvi.ViewEffect

@Composable
internal fun CreateGroupModal(
    createGroupCallbacks: ShowMessageAndDismissAction,
    resultCallbacks: ShowErrorAndDismissAction2,
    onDismissRequest: () -> Unit,
    viewModel: CreateGroupViewModel = koinViewModel()
) {
    ViewModelScreen(viewModel, null) { host, state ->
        var shouldSubmit: Boolean by rememberSaveable {
            mutableStateOf(true)
        }
        // Keyed on Unit, the effect runs each time this content enters composition; the saved flag
        // is what limits the intent to a single send.
        LaunchedEffect(Unit) {
            if (shouldSubmit) {
                viewModel.handleViewIntent(GroupNameEvent.Submitted)
                shouldSubmit = false
            }
        }
        // Remembered per view model, so recompositions pass the same lambda instance into
        // InputDialogState until the view model changes.
        val onGroupNameChanged = remember(viewModel) {
            { it: String -> viewModel.handleViewIntent(GroupNameEvent.GroupNameChanged(it)) }
        }

        val onDialogDismissed = remember(viewModel) {
            { viewModel.handleViewIntent(GroupNameEvent.Dismissed) }
        }

        // Submit is active only for a non-empty name with no error: an empty name, or "abc" with
        // an error set, gives an inactive button.
        InputDialog(
            state = InputDialogState(
                title = stringResource(id = R.string.content_create_group_dialog_title),
                subtitle = stringResource(id = R.string.content_create_group_dialog_subtitle),
                input = state.groupName,
                inputHint = stringResource(id = R.string.content_create_group_dialog_name_placeholder),
                isLoading = state.stateStatus == StateStatus.Idle,
                submitButtonText = stringResource(id = R.string.content_create_group_submit_button_text),
                cancelButtonText = stringResource(id = R.string.content_shared_file_modal_cancel_button),
                isSubmitButtonActive = state.groupName.isNotEmpty() && state.error == null,
                isCancelButtonActive = state.stateStatus != StateStatus.Idle,
                onSubmitButtonClick = onDialogDismissed,
                onCancelButtonClick = onDismissRequest,
                onTextInputChange = onGroupNameChanged,
                error = state.error
            ),
            submitButtonTestTag = "createGroup-dialog-button-createGroup",
            cancelButtonTestTag = "createGroup-dialog-button-cancel",
            onDismissRequest = onDismissRequest
        )

        // Only PlainAction.First and PlainAction.Second trigger a callback, and any other
        // ViewEffect is ignored. The handler is rebuilt when either callback object changes, so
        // the newest callbacks are used.
        val effectHandler: suspend CoroutineScope.(ViewEffect) -> Unit = remember(createGroupCallbacks, resultCallbacks) {
            { effect ->
                when (effect) {
                    is PlainAction.First -> createGroupCallbacks()
                    is PlainAction.Second -> resultCallbacks()
                }
            }
        }
        // Hands the handler to the screen host, which passes it the view model's effects.
        host.ViewEffects(effectHandler)
    }
}
