/*
 * Reports the SyncDataEntity table name to the emit callback it receives.
 */
package app.sync

object SyncDataNotifier : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    emit("SyncDataEntity")
  }
}
