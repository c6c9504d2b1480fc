/*
 * Reports the ItemEntity table name to the emit callback it receives.
 */
package app.sync

object ItemTableNotifier : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit.invoke("ItemEntity")
  }
}
