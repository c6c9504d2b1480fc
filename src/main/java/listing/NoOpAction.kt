/*
 * A reusable do-nothing callback; the shared INSTANCE avoids allocating a new one at each use.
 */
package listing

internal class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val INSTANCE = NoOpAction()
    }
}
