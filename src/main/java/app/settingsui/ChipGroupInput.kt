package app.settingsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/** An input of chips: [contentBefore] (the chips) and then [content] (the field), wrapping onto new lines. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipGroupInput(contentBefore: @Composable () -> Unit, content: @Composable () -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        contentBefore()
        content()
    }
}

/** A chip showing [state]'s text: a spinner while it loads, else a remove button handing [onRemove] the text. */
@Composable
fun SearchChip(state: ChipState, onRemove: (String) -> Unit) {
    InputChip(
        selected = false,
        onClick = {},
        label = { Text(state.chipText) },
        trailingIcon = {
            if (state.status is ChipState.ChipStatus.Loading) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            } else {
                IconButton(onClick = { onRemove(state.chipText) }, modifier = Modifier.size(18.dp)) { Icon(Icons.Default.Close, null) }
            }
        },
    )
}

/** A one-line e-mail field for [value] with [hint] while empty; the keyboard's done key submits the text ([onSubmit]). */
@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    hint: String,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    onInputChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
) {
    TextField(
        value = value,
        onValueChange = onInputChange,
        modifier = modifier,
        placeholder = { Text(hint) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSubmit(value) }),
    )
}
