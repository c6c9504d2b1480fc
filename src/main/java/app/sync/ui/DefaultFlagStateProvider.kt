/*
 * Each call returns a fresh MutableState starting at false; callers must keep the instance to
 * share it.
 */
package app.sync.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

internal object DefaultFlagStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
