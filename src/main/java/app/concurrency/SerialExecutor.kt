/*
 * Runs submitted Runnables one at a time, in submission order, on a delegate Executor. Tasks are
 * wrapped and queued under one lock, and the next is dispatched only when the active one ends.
 */
package app.concurrency

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(
    private val executor: Executor
) : Executor {

    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var active: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // Each queued task hands over to the next one once it has finished.
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })

            // Only an idle executor starts the chain. A busy one reaches this task later through
            // the running task's finally block.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // An empty queue yields null, which marks the executor idle so that the next execute
            // starts dispatch again.
            active = tasks.poll()

            active?.let(executor::execute)
        }
    }
}
