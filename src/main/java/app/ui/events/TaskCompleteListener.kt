/*
 * Wraps an untyped callback so it runs when a Play Services Task completes. It casts the callback
 * to a no-argument function and invokes it whether the task succeeded or failed. Passing any other
 * type throws ClassCastException at completion.
 */
package app.ui.events

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteListener(val callback: Any) : ResultProvider, OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (callback as () -> Unit).invoke()
    }

    override fun getValue(context: ResultContext?): Any {
        return callback
    }
}
