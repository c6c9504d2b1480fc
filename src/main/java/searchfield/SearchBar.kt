/*
 * A search field: an outlined text field in a column, with optional content below it. The caller
 * owns the query and the active flag, and the field only reports changes through its callbacks.
 */
package searchfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction

/**
 * A one-line search field editing [query]. Focus makes it [active] ([onActiveChange]); the keyboard's
 * search key calls [onSearch]. While active and [showContent], [content] shows under the field.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    query: String,
    onQueryChange: (String) -> Unit,
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    onSearch: () -> Unit,
    content: @Composable () -> Unit,
    showContent: Boolean,
) {
    Column(modifier) {
        // Each focus change passes isFocused to onActiveChange, so the parent decides what active
        // becomes. The search key only calls onSearch and leaves the query and focus as they are.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().onFocusChanged { onActiveChange(it.isFocused) },
            leadingIcon = { Icon(Icons.Default.Search, null) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        )
        // Both flags must be true, and the content leaves the column as soon as either one turns
        // false.
        if (active && showContent) content()
    }
}
