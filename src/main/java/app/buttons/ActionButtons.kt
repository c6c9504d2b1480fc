/*
 * Provides full-width Material 3 buttons whose content follows a ButtonState. stateButton and
 * outlinedStateButton both hand the state to ButtonStateContent. outlinedTextButton builds an
 * IdleState and delegates to outlinedStateButton.
 */
package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey

/**
 * A full-width button showing [state]: its label while idle, a spinner while loading. [text] is
 * the test tag that finds the button in UI tests.
 */
@Composable
fun stateButton(
    modifier: Modifier = Modifier,
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
) {
    val colors = DefaultAppColors.current
    // While loading, the border uses the background color rather than the border color.
    val borderColor = if (state is ButtonState.LoadingState) colors.background else colors.border
    // Clicks follow state.isEnabled, and a disabled button shows colors.disabled as its container.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().testTag(text),
        enabled = state.isEnabled,
        colors = ButtonDefaults.buttonColors(containerColor = colors.primary, disabledContainerColor = colors.disabled),
        border = BorderStroke(1.dp, borderColor),
    ) {
        ButtonStateContent(state, colors.background)
    }
}

/** An outlined full-width button in [color] showing [state]; [text] is its test tag. */
@Composable
fun outlinedStateButton(
    modifier: Modifier = Modifier,
    color: Color = DefaultAppColors.current.disabled,
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().testTag(text),
        enabled = state.isEnabled,
        border = BorderStroke(1.dp, color),
    ) {
        ButtonStateContent(state, color)
    }
}

/** An outlined button labelled [text] in [color], tagged [testTag]. */
@Composable
fun outlinedTextButton(onClick: () -> Unit, testTag: String, enabled: Boolean, text: String, color: Color) {
    // The parameters cross over here: testTag becomes the tag, text becomes the idle title, and
    // enabled is carried inside the state.
    outlinedStateButton(color = color, text = testTag, state = ButtonState.IdleState(text, enabled), onClick = onClick)
}

@Composable
private fun ButtonStateContent(state: ButtonState, color: Color) {
    // The when covers both state kinds: an idle state shows its title in upper case, and a loading
    // state shows a 20 dp spinner with a 2 dp stroke in the same color.
    when (state) {
        is ButtonState.IdleState -> Text(state.title.uppercase(), color = color, style = ThemeTypographyKey.current.buttonText)
        is ButtonState.LoadingState -> CircularProgressIndicator(Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
    }
}
