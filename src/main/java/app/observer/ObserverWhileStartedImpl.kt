/*
 * Collects a flow between start and stop of its lifecycle owner, registering itself when
 * constructed. Each onStart launches a new collection and onStop cancels it.
 */
package app.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class ObserverWhileStartedImpl<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit,
) : DefaultLifecycleObserver {
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // launchWhenStarted also suspends the block whenever the owner drops below STARTED.
        job = owner.lifecycleScope.launchWhenStarted { flow.collect(collector) }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }
}
