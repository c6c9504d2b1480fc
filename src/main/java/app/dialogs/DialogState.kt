package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Whether a dialog is shown and the data it is shown with; compose state, so a change redraws it.
 */
class DialogState<T>(isVisible: Boolean = false, data: T? = null) {
    private val shown = mutableStateOf(isVisible)
    private val current = mutableStateOf(data)

    /** The data of the last showWithData; null (as T) before any. */
    @Suppress("UNCHECKED_CAST")
    val data: State<T>
        get() = current as State<T>

    val isVisible: Boolean
        get() = shown.value

    fun setShown(visible: Boolean) {
        shown.value = visible
    }

    fun showWithData(value: T) {
        current.value = value
        shown.value = true
    }

    fun close() = setShown(false)
}

@Composable
fun <T> rememberDialogState(): DialogState<T> = remember { DialogState() }
