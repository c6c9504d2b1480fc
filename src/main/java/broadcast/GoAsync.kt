package broadcast

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in [scope] on [dispatcher], keeping the broadcast pending (when it has a pending result) until it ends. */
fun BroadcastReceiver.goAsync(scope: CoroutineScope, dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) {
    val pending: BroadcastReceiver.PendingResult? = goAsync()
    scope.launch(dispatcher) {
        try {
            block()
        } finally {
            pending?.finish()
        }
    }
}
