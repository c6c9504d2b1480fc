package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.buttons.ButtonState
import app.buttons.outlinedStateButton
import app.buttons.stateButton
import app.theme.LocalAppColors

/**
 * Shows a title, subtitle and a row holding an optional cancel button and a submit button. Back
 * press and outside taps do not dismiss it by default, so the user has to pick a button.
 */
@Composable
fun ConfirmationDialog(
    state: ConfirmationDialogState?,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Surface(shape = RoundedCornerShape(6), color = LocalAppColors.current.surface) {
            // A null state still opens the dialog window but leaves the surface empty. Callers can
            // keep the dialog in the tree while the content is absent.
            if (state != null) {
                Column {
                    Text(text = state.title)
                    Text(text = state.subtitle)
                    Row {
                        // When isLoading is set, the cancel button is hidden by default through
                        // the state's own default value.
                        if (state.isCancelButtonActive) {
                            // The cancel button never shows loading and never uses error styling.
                            DialogButton(
                                Modifier.weight(1f),
                                state.cancelButtonTestTag,
                                false,
                                state.cancelButtonClick,
                                state.cancelButtonLabel,
                                false
                            )
                        }
                        // The submit button is always drawn. It takes its loading state and its
                        // error styling from the state.
                        DialogButton(
                            Modifier.weight(1f),
                            state.submitButtonTestTag,
                            state.isLoading,
                            state.submitButtonClick,
                            state.submitButtonLabel,
                            state.isErrorButton
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DialogButton(
    modifier: Modifier,
    testTag: String,
    isLoading: Boolean,
    onClick: () -> Unit,
    label: String,
    isErrorButton: Boolean,
) {
    // A loading button shows progress instead of its tagged idle state
    val buttonState = if (isLoading) ButtonState.LoadingState() else ButtonState.IdleState(label)
    // Error styling changes only which button composable is used. The label, state and click
    // handler stay the same.
    if (isErrorButton) {
        outlinedStateButton(modifier, color = LocalAppColors.current.error, text = testTag, state = buttonState, onClick = onClick)
    } else {
        stateButton(modifier, text = testTag, state = buttonState, onClick = onClick)
    }
}
