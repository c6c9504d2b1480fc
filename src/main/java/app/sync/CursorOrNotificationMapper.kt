/*
 * Acts as one function object with two roles picked by kind: 0 reads column 0 of a cursor as a
 * non-null Long, and any other kind reports NotificationEntity to an emit callback.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor

class CursorOrNotificationMapper(private val kind: Int) : (Any) -> Any {
  override fun invoke(orInput: Any): Any {
    return when (kind) {
      0 -> {
        val cursor = orInput as SqlCursor
        cursor.getLong(0)!!
      }
      else -> {
        val emit = orInput as ((String) -> Unit)
        emit("NotificationEntity")
        Unit
      }
    }
  }

  public companion object {
    public val CURSOR: CursorOrNotificationMapper = CursorOrNotificationMapper(0)

    public val NOTIFICATION_ENTITY: CursorOrNotificationMapper = CursorOrNotificationMapper(1)
  }
}
