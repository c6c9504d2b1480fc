/*
 * Supplies a new SyncItem on every call, for use as a no-argument factory.
 */
package app.state

object StateFactory : Function0<SyncItem> {
    override fun invoke(): SyncItem = SyncItem()
}
