/*
 * Emits the single table name NotificationEntity in the shape notifyQueries takes.
 */
package app.sync

object NotificationTableEmitter {
  public val tables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("NotificationEntity")
  }
}
