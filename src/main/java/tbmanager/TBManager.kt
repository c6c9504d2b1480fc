package tbmanager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Where a subscription's events come from. */
interface EventSource<E> {
    val events: Flow<E>
}

/** Hands each source's events to its observer while the lifecycle the subscription is bound to is started. */
class TBManager {
    fun <E> subscribe(source: EventSource<E>): Subscription<E> = Subscription(source)
}

class Subscription<E>(private val source: EventSource<E>) {
    private var owner: LifecycleOwner? = null

    /** Runs [onStart] and [onStop] as [owner] starts and stops; events flow only between the two. */
    fun bind(owner: LifecycleOwner, onStart: () -> Unit, onStop: () -> Unit) {
        this.owner = owner
        owner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) onStart()
                if (event == Lifecycle.Event.ON_STOP) onStop()
            },
        )
    }

    fun observe(onEvent: (E) -> Unit) {
        val owner = checkNotNull(owner) { "bind the subscription first" }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { source.events.collect { onEvent(it) } }
        }
    }
}

object DefaultStartCallback : () -> Unit {
    override fun invoke() = Unit
}

object DefaultStopCallback : () -> Unit {
    override fun invoke() = Unit
}
