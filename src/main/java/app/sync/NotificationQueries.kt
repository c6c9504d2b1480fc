package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class NotificationQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * ::NotificationEntity works as the mapper because the constructor parameters match the column
   * order.
   */
  public fun getAllNotifications(): Query<NotificationEntity> = getAllNotifications(::NotificationEntity)

  /**
   * Watches NotificationEntity, so any write to that table re-runs this query.
   */
  public fun <T : Any> getAllNotifications(mapper: (
    id: String,
    target: String,
    source: String,
    date: Long,
    type: String,
    read: Boolean,
    identityKeyId: String,
    fromGroup: Boolean,
    targetGroup: String,
    targetId: String,
  ) -> T): Query<T> = Query(-1_460_479_225, arrayOf("NotificationEntity"), driver, "Notification.sq",
      "getAllNotifications",
      "SELECT NotificationEntity.id, NotificationEntity.target, NotificationEntity.source, NotificationEntity.date, NotificationEntity.type, NotificationEntity.read, NotificationEntity.identityKeyId, NotificationEntity.fromGroup, NotificationEntity.targetGroup, NotificationEntity.targetId FROM NotificationEntity") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!
    )
  }

  public fun getNotification(targetId: String): Query<NotificationEntity> =
      getNotification(targetId, ::NotificationEntity)

  /**
   * Matches on targetId, so several rows can come back for one target.
   */
  public fun <T : Any> getNotification(targetId: String, mapper: (
    id: String,
    target: String,
    source: String,
    date: Long,
    type: String,
    read: Boolean,
    identityKeyId: String,
    fromGroup: Boolean,
    targetGroup: String,
    targetId: String,
  ) -> T): Query<T> = NotificationByTargetQuery(targetId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!
    )
  }

  /**
   * The listener covers the whole NotificationEntity table, not only rows for this targetId.
   */
  private inner class NotificationByTargetQuery<out T : Any>(
    public val targetId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("NotificationEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NotificationEntity", listener = listener)
    }

    /**
     * The identifier must differ from getAllNotifications' -1_460_479_225 so that cached
     * statements stay apart.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -377763029,
        sql = "SELECT NotificationEntity.id, NotificationEntity.target, NotificationEntity.source, NotificationEntity.date, NotificationEntity.type, NotificationEntity.read, NotificationEntity.identityKeyId, NotificationEntity.fromGroup, NotificationEntity.targetGroup, NotificationEntity.targetId FROM NotificationEntity WHERE targetId = ?",
        mapper = mapper, parameters = 1) {
      // Binds the single placeholder at index 0, matching parameters = 1.
      bindString(0, targetId)
    }

    public override fun toString(): String = "Notification.sq:getNotification"
  }
}
