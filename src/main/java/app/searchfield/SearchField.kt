/*
 * Draws a single-purpose text input: a fixed-height, full-width BasicTextField with a one-dp
 * border that switches colour with focus, a theme-coloured cursor and a Material3 decoration box
 * that only shows the placeholder. The field itself holds only focus state; value and
 * onValueChange come from the caller, so the text shown is whatever the caller passes back.
 * SearchFieldWithPlaceholder is a thin wrapper that fixes single-line mode and turns a plain
 * string into the placeholder slot.
 */
package app.searchfield

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import com.quarolia.ui.R

/**
 * TextFieldDefaults.DecorationBox is experimental in Material3, hence the opt-in; modifier,
 * enabled, readOnly, singleLine and placeholder have no defaults and must always be passed, and
 * maxLines follows singleLine, so singleLine = true gives 1 and false gives Int.MAX_VALUE.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle = LocalAppTypography.current.body.merge(
        TextStyle(color = LocalAppColors.current.onSurface)
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    placeholder: @Composable () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Read once per composition from the theme and reused as the cursor brush, so the cursor
    // matches the default text colour.
    val cursorColor = LocalAppColors.current.onSurface
    // Remembered so the same requester survives recomposition; the semantics click action below
    // relies on it being attached through focusRequester.
    val focusRequester = remember { FocusRequester() }
    // State rather than a plain var, so a focus change recomposes the field and the border picks
    // up the new colour.
    val isFocused = remember { mutableStateOf(false) }
    // Caller modifiers come first, then the fixed height and full width are appended, so a
    // caller-supplied height or width is followed by these sizes.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(dimensionResource(R.dimen.search_field_height))
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused }
            .semantics {
                // Gives accessibility services a click action that moves focus into the field,
                // which opens editing the same way a tap would.
                onClick {
                    focusRequester.requestFocus()
                    // Returning true reports the action as handled.
                    true
                }
            }
            // Border color follows the focus state
            .border(
                width = 1.dp,
                color = if (isFocused.value) {
                    // Used while the field holds focus.
                    LocalAppColors.current.focus
                } else {
                    // Used whenever the field is unfocused, including when it is disabled.
                    LocalAppColors.current.border
                },
                shape = LocalAppShapes.current.inputFieldShape
            ),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = placeholder,
                shape = LocalAppShapes.current.inputFieldShape,
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(top = 4.dp, bottom = 0.dp),
                container = {}
            )
        }
    )
}

/**
 * Convenience form for the common case: always single-line, default enabled and editable,
 * placeholder given as plain text.
 */
@Composable
fun SearchFieldWithPlaceholder(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String
) {
    // Passing singleLine = true also makes SearchField's maxLines default resolve to 1.
    SearchField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        placeholder = { Text(text = placeholder) }
    )
}
