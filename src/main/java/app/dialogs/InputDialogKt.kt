/*
 * Shows a modal input dialog driven entirely by an InputDialogState. InputDialog opens a platform
 * Dialog window and puts DialogContent inside it. DialogContent stacks the title, subtitle, an
 * input field, an animated error row, a submit button and a cancel button. Text edits and clicks
 * go back to the caller through the state's callbacks. The field shows state.input, and the
 * buttons follow the state's flags.
 */
package app.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.buttons.ButtonState
import app.buttons.outlinedTextButton
import app.buttons.stateButton
import app.searchfield.SearchFieldWithPlaceholder
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey
import com.quarolia.ui.R

/**
 * With the default properties, neither a back press nor a tap outside dismisses the dialog, so
 * onDismissRequest fires only if the caller passes properties that allow those events.
 */
@Composable
fun InputDialog(
    state: InputDialogState,
    submitButtonTestTag: String,
    cancelButtonTestTag: String,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = {
            DialogContent(
                state = state,
                submitButtonTestTag = submitButtonTestTag,
                cancelButtonTestTag = cancelButtonTestTag
            )
        }
    )
}

/**
 * This column has no dismiss handling of its own; it closes only through the cancel callback or
 * through InputDialog's onDismissRequest.
 */
@Composable
internal fun DialogContent(
    state: InputDialogState,
    submitButtonTestTag: String,
    cancelButtonTestTag: String
) {
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        Text(
            text = state.title,
            style = ThemeTypographyKey.current.titleLeadMedium,
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = state.subtitle,
            style = ThemeTypographyKey.current.subtitle2Regular.copy(lineHeight = 21.sp),
            color = DefaultAppColors.current.primary,
        )

        Spacer(modifier = Modifier.height(16.dp))

        InputField(
            input = state.input,
            onTextInputChange = state.onTextInputChange,
            inputHint = state.inputHint,
        )

        // The error row animates in when state.error becomes non-null and animates out when it
        // returns to null.
        AnimatedVisibility(
            visible = state.error != null,
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // Header takes a nullable title because state.error may already be null while the exit
            // animation is still drawing the row.
            Header(
                title = state.error
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        SubmitButton(
            onClick = state.onSubmitButtonClick,
            label = state.submitButtonText,
            testTag = submitButtonTestTag,
            isLoading = state.isLoading,
            isEnabled = state.isSubmitButtonActive
        )

        Spacer(modifier = Modifier.height(16.dp))

        outlinedTextButton(
            onClick = state.onCancelButtonClick,
            testTag = cancelButtonTestTag,
            enabled = state.isCancelButtonActive,
            text = state.cancelButtonText,
            color = DefaultAppColors.current.outline
        )
    }
}

@Composable
internal fun Header(title: String?) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services announce only the text
        // beside it.
        Image(painter = painterResource(R.drawable.ic_error_circle), contentDescription = null)
        // A null title renders as empty text next to the icon, keeping the row's layout during the
        // fade-out.
        Text(
            text = title ?: "",
            style = ThemeTypographyKey.current.subtitle2MicroMedium,
            color = DefaultAppColors.current.error
        )
    }
}

@Composable
private fun InputField(
    input: String,
    onTextInputChange: (String) -> Unit,
    inputHint: String,
    modifier: Modifier = Modifier
) {
    SearchFieldWithPlaceholder(
        value = input,
        onValueChange = onTextInputChange,
        modifier = modifier,
        placeholder = inputHint,
    )
}

@Composable
private fun SubmitButton(
    onClick: () -> Unit,
    label: String,
    testTag: String,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    // Loading takes precedence: when isLoading is true, a bare LoadingState is used and both label
    // and isEnabled are ignored. For example, isLoading=true with isEnabled=false still shows the
    // loading state.
    stateButton(
        text = testTag,
        state = if (isLoading) ButtonState.LoadingState(
        ) else ButtonState.IdleState(
            title = label,
            isEnabled = isEnabled
        ),
        onClick = onClick
    )
}
