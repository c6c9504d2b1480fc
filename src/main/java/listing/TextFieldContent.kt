/*
 * Builds an auto-fitting Text by feeding layout results back into remembered state. Each layout
 * that overflows lowers the font size and triggers another layout, and painting is held back until
 * a layout fits.
 */
package listing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

internal object TextFieldContent {
    // Shrinks the style until the text fits and only draws it once it does.
    @Composable
    fun renderTextField(
        modifier: Modifier,
        text: String,
        textStyle: TextStyle,
        maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        color: Color,
    ) {
        // Remembered with text and textStyle as keys, so a new argument restarts the fitting
        // from the given style.
        val textStyleState =
            remember(text, textStyle) { mutableStateOf(textStyle) }
        // Gates painting so the oversized intermediate layouts are never shown.
        val readyToDraw =
            remember(text, textStyle) { mutableStateOf(false) }
        val modifier =
            modifier.drawWithContent {
                // The text is still measured and laid out while hidden; only drawing is skipped.
                if (readyToDraw.value) {
                    drawContent()
                }
            }

        // With softWrap off, long text overflows its width instead of wrapping, and that overflow
        // is what drives the shrinking.
        Text(
            text = text,
            modifier = modifier,
            color = color,
            softWrap = false,
            maxLines = maxLines,
            onTextLayout = { result ->
                if (result.didOverflowWidth) {
                    // Each overflow multiplies the size by 0.9, so 20 sp becomes 18, then 16.2,
                    // and so on; there is no lower bound, so this repeats until the width fits.
                    textStyleState.value =
                        textStyleState.value.copy(fontSize = textStyleState.value.fontSize * 0.9f)
                } else {
                    readyToDraw.value = true
                    // The caller's callback sees only the fitting layout, never the shrinking
                    // steps.
                    onTextLayout?.invoke(result)
                }
            },
            style = textStyleState.value,
        )
    }
}
