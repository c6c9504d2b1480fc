package broadcast

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] on [dispatcher] while the broadcast is kept pending, and finishes it when
 * the block ends.
 */
fun BroadcastReceiver.goAsync(scope: CoroutineScope, dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) {
    val pending = goAsync()
    scope.launch(dispatcher) {
        try {
            block()
        } finally {
            pending?.finish()
        }
    }
}
