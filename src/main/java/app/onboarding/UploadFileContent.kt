/*
 * Composables for an upload step: a bordered text input that masks passwords and shows its label
 * as a placeholder, an image that swaps painters on selection, and a progress bar with a count
 * caption. Text, selection and counts all come in as parameters. The only local state is the text
 * field's focus flag and focus requester. The outer click target and the field's focus listener
 * share them, so both the colors and the placeholder follow focus. Colors and type styles are read
 * from the DefaultAppColors and ThemeTypographyKey composition locals.
 */
package app.onboarding

import androidx.compose.foundation.progressSemantics as withProgress
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey

/**
 * The field keeps no text of its own: it shows value as given and only reports edits through
 * onValueChange, so the caller must store the new string and pass it back or typing will not
 * appear.
 */
@Composable
fun UploadTextField(
    enabled: Boolean = true,
    isPassword: Boolean,
    label: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    // Remembered so focus survives recomposition; this flag picks the outline color and decides
    // whether the placeholder label is drawn.
    val isFocused = remember { mutableStateOf(false) }
    // Shared by the clickable wrapper and the field, so a tap anywhere inside the padded outline
    // focuses the input.
    val focusRequester = remember { FocusRequester() }
    val colors = DefaultAppColors.defaultColors.current
    // The border below uses this color too, so the whole outline turns tertiary while the field
    // has focus.
    val labelColor = if (isFocused.value) colors.tertiary else colors.onSurface
    val visualTransformation = if (isPassword) {
        PasswordVisualTransformation()
    } else {
        VisualTransformation.None
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = 2131166044))
            .padding(top = dimensionResource(id = 2131166044), bottom = dimensionResource(id = 2131166039))
            .border(1.dp, labelColor, RoundedCornerShape(6))
            .padding(
                horizontal = dimensionResource(id = 2131166039),
                vertical = dimensionResource(id = 2131166040)
            )
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Routes the tap to the BasicTextField, which is attached to this requester
                // further down.
                focusRequester.requestFocus()
            }) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The placeholder shows only while the field is unfocused and empty; focusing an
                // empty field hides it before anything is typed. It sits beside the field in the
                // Row rather than on top of it.
                if (!isFocused.value && value.isEmpty()) {
                    Text(
                        text = label,
                        style = ThemeTypographyKey.current.body,
                        color = colors.onSurface,
                    )
                }
                // The decorationBox draws only the bare input, so the border and padding come from
                // the enclosing Boxes. No keyboardActions are passed, so the Next action gets
                // Compose's default handling.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = 2131166042))
                        .onFocusChanged {
                            // This is the only place that writes isFocused.
                            isFocused.value = it.isFocused
                        }
                        .focusRequester(focusRequester),
                    enabled = enabled,
                    textStyle = ThemeTypographyKey.current.body,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    visualTransformation = visualTransformation,
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
        }
    }
}

/**
 * Picks the painter from isSelected. The image has no content description. Crop with TopCenter
 * keeps the top edge when the picture overflows its bounds. animateContentSize springs between
 * sizes when the two painters differ.
 */
@Composable
fun SelectedIcon(icon: Painter, selectedIcon: Painter, isSelected: Boolean) {
    Image(
        painter = if (isSelected) selectedIcon else icon,
        contentDescription = null,
        modifier = Modifier
            .clip(RoundedCornerShape(6))
            .padding(dimensionResource(id = 2131166044))
            .fillMaxWidth()
            .animateContentSize(animationSpec = spring()),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop
    )
}

/**
 * leftLabel is the total and rightLabel the done count; for example, leftLabel 4 and rightLabel 1
 * give progress 0.25 and the caption "1/4".
 */
@Composable
fun UploadProgress(leftLabel: Int, rightLabel: Int) {
    // Recomputed whenever either count changes. A zero leftLabel gives zero progress.
    val progress = remember(leftLabel, rightLabel) {
        if (leftLabel == 0) 0f else rightLabel.toFloat() / leftLabel.toFloat()
    }
    Column(modifier = Modifier) {
        // The transparent background draws only the filled part of the bar. withProgress exposes
        // the same progress value as accessibility semantics.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = 2131166040),
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    bottom = dimensionResource(id = 2131166044)
                )
                .withProgress(progress),
            color = DefaultAppColors.defaultColors.current.primary,
            backgroundColor = Color.Transparent,
            strokeCap = StrokeCap.Round
        )
        // Right-aligned under the bar, with the done count first.
        Text(
            "$rightLabel/$leftLabel",
            modifier = Modifier
                .padding(end = dimensionResource(id = 2131166044), bottom = dimensionResource(id = 2131166044))
                .align(Alignment.End),
            color = colorResource(id = 2131100216),
            style = ThemeTypographyKey.current.caption
        )
    }
}
