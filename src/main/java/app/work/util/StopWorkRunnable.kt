/*
 * Wraps one Processor.stopWork call as a Runnable, with the token and nullable runtime extras
 * fixed at construction and passed unchanged.
 */
package app.work.util

import androidx.work.WorkerParameters
import app.work.impl.Processor
import app.work.impl.StartStopToken

/**
 * Calls [Processor.stopWork] on a [Processor].
 */
internal class StopWorkRunnable(
    private val processor: Processor,
    private val startStopToken: StartStopToken,
    private val runtimeExtras: WorkerParameters.RuntimeExtras?,
) : Runnable {

    override fun run() {
        processor.stopWork(startStopToken, runtimeExtras)
    }
}
