/*
 * Provides two table-name emitters for notifyQueries: one naming NotificationEntity, the other
 * SyncDataEntity.
 */
package app.sync

object TableChangeEmitter {
  public val notificationTables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("NotificationEntity")
  }

  public val syncTables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("SyncDataEntity")
  }
}
