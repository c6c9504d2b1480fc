/*
 * Stateless no-op callback object, the default onRefreshDone for refreshLocker.
 */
package share.viewmodel.coroutines

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
