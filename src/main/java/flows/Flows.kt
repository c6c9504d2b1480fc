package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** Collects [flow] with [collector] while [owner] is started. */
fun <T> collectInLifecycle(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { collector(it) } }
    }
}

/** [flow] without repeats of an equal value. */
fun <T> distinctState(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

/** A view model's held value as the flow the screen collects. */
fun <T> StateFlow<T>.asFlow(): Flow<T> = this

/** Collects [flow] with [collector] while this screen's view is started. */
fun <T> Fragment.observe(flow: Flow<T>, collector: suspend (T) -> Unit) =
    collectInLifecycle(viewLifecycleOwner, flow, collector)
