/*
 * Combines IME visibility from window insets with the element's own focus callbacks. Showing the
 * keyboard sets a flag, and hiding it while the flag is set clears focus through the focus
 * manager.
 */
package listing

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager

// Clears focus once the keyboard that appeared while focused is dismissed.
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier =
    composed {
        val isFocused =
            remember { mutableStateOf(false) }
        // Set when the keyboard becomes visible and reset when this element gains focus, so a
        // keyboard already open before focus arrived will not clear focus when it closes.
        val lastFocusState =
            remember { mutableStateOf(false) }
        val isKeyboardVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current

        // Restarts whenever visibility flips; the first run with the keyboard hidden does nothing
        // because the flag starts false.
        LaunchedEffect(isKeyboardVisible) {
            when {
                isKeyboardVisible -> lastFocusState.value = true
                lastFocusState.value -> focusManager.clearFocus()
                else -> Unit
            }
        }

        // Only real changes are handled, since the callback can repeat the same focus state.
        onFocusChanged { focusState ->
            if (isFocused.value != focusState.isFocused) {
                isFocused.value = focusState.isFocused
                if (focusState.isFocused) {
                    lastFocusState.value = false
                }
            }
        }
    }
