/*
 * Collects a flow only while its lifecycle owner is resumed. The observer registers itself when
 * constructed, launches a collection on each resume and cancels it on pause, so every resume
 * starts a fresh collection.
 */
package app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ObserverWhileResumedImpl<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit,
) : DefaultLifecycleObserver {
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) { flow.collect(collector) }
        }
    }

    /**
     * Cancelling here also ends the repeatOnLifecycle block, so no collection outlives the pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }
}
