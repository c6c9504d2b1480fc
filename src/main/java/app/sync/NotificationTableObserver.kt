/*
 * Emits only NotificationEntity, the table-name callback shape that notifyQueries accepts.
 */
package app.sync

object NotificationTableObserver {
  public val tables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("NotificationEntity")
  }
}
