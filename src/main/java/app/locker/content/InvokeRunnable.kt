/*
 * Adapts a callback to Runnable; either branch of kind simply invokes it.
 */
package app.locker.content

class InvokeRunnable(private val kind: Int, private val onSubmit: () -> Unit) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> onSubmit()
            else -> onSubmit()
        }
    }

}
