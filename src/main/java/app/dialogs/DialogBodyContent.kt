/*
 * Draws the body of a confirmation dialog from a ConfirmationDialogState as one full-width column:
 * a title, a subtitle in the primary color, a submit button and an outlined cancel button. Every
 * text, flag and click handler is read from the state and nothing is remembered here. The caller
 * changes what is shown, such as the loading spinner, by recomposing with a new state.
 */
package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buttons.ButtonState
import app.buttons.outlinedTextButton
import app.buttons.stateButton
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey
import listing.clearFocusOnKeyboardDismiss

@Composable
internal fun DialogBodyContent(state: ConfirmationDialogState) {
    // clearFocusOnKeyboardDismiss comes before padding in the chain, so it wraps the column's
    // whole padded bounds, not only the inner content.
    Column(
        modifier = Modifier
            .clearFocusOnKeyboardDismiss()
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = state.title,
            style = ThemeTypographyKey.current.titleLeadMedium
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = state.subtitle,
            style = ThemeTypographyKey.current.subtitle2Regular.copy(lineHeight = 21.sp),
            color = DefaultAppColors.current.primary,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The confirm button is enabled until loading, which shows a spinner.
        stateButton(
            onClick = state.submitButtonClick,
            text = state.submitButtonTestTag,
            state = if (state.isLoading) ButtonState.LoadingState() else ButtonState.IdleState(state.submitButtonLabel),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The cancel button's enabled flag is independent of isLoading, so cancel stays clickable
        // during loading unless isCancelButtonActive is false.
        outlinedTextButton(
            onClick = state.cancelButtonClick,
            testTag = state.cancelButtonTestTag,
            enabled = state.isCancelButtonActive,
            text = state.cancelButtonLabel,
            color = DefaultAppColors.current.outline
        )
    }
}
