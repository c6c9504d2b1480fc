package receiver

import android.content.BroadcastReceiver
import broadcast.goAsync
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Runs [block] on [dispatcher] outside the receiver's call, in a scope of its own. */
fun BroadcastReceiver.launchAsync(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) =
    goAsync(CoroutineScope(SupervisorJob()), dispatcher, block)
