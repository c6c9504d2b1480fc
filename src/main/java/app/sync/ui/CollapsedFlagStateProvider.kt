/*
 * Creates a new Compose MutableState holding false on each call, so separate calls never share a
 * value.
 */
package app.sync.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object CollapsedFlagStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
