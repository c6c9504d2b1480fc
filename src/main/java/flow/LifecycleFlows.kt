package flow

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Hands each value of [flow] to [block] while this owner is started. */
fun <T> LifecycleOwner.collectWithLifecycle(flow: Flow<T>, block: (T) -> Unit) =
    com.quarolia.base.flow.collectWhenStarted(this, flow, block)

/** [collectWithLifecycle] under the name the info sheet uses. */
fun <T> LifecycleOwner.collectWhenStarted(flow: Flow<T>, block: (T) -> Unit) = collectWithLifecycle(flow, block)

/** The read-only view of this flow. */
fun <T> MutableStateFlow<T>.toStateFlow(): StateFlow<T> = asStateFlow()
