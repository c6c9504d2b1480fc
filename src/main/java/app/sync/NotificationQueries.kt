/*
 * Reads, upserts, marks read and deletes NotificationEntity rows through a SqlDriver. Each read
 * returns a Query that listens on the NotificationEntity table name. Each write ends with
 * notifyQueries emitting that name, so live queries re-run after every change. Booleans are
 * written with bindBoolean and read back with getBoolean at columns 5 and 7.
 */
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
   * The constructor reference fits the mapper because NotificationEntity's parameters have the
   * same order and types.
   */
  public fun getAllNotifications(): Query<NotificationEntity> = getAllNotifications(::NotificationEntity)

  /**
   * Built with the library Query factory, which takes the table names to listen on; there is no
   * parameter to bind, so no custom subclass is needed.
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

  /**
   * Filters on targetId, not id, so the Query yields whatever rows match, possibly none.
   */
  public fun getNotification(targetId: String): Query<NotificationEntity> =
      getNotification(targetId, ::NotificationEntity)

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
   * Listens on the whole NotificationEntity table, so a write to any row, even one with another
   * targetId, re-runs it.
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

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -377763029,
        sql = "SELECT NotificationEntity.id, NotificationEntity.target, NotificationEntity.source, NotificationEntity.date, NotificationEntity.type, NotificationEntity.read, NotificationEntity.identityKeyId, NotificationEntity.fromGroup, NotificationEntity.targetGroup, NotificationEntity.targetId FROM NotificationEntity WHERE targetId = ?",
        mapper = mapper, parameters = 1) {
      // Binds the only placeholder at zero-based index 0.
      bindString(0, targetId)
    }

    public override fun toString(): String = "Notification.sq:getNotification"
  }

  public fun insertNotification(entity: NotificationEntity) {
    // INSERT OR REPLACE turns this into an upsert on a unique or primary key conflict.
    driver.execute(1_063_429_880, "INSERT OR REPLACE INTO NotificationEntity (id, target, source, date, type, read, identityKeyId, fromGroup, targetGroup, targetId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10) {
      bindString(0, entity.id)
      bindString(1, entity.target)
      bindString(2, entity.source)
      bindLong(3, entity.date)
      bindString(4, entity.type)
      bindBoolean(5, entity.read)
      bindString(6, entity.identityKeyId)
      bindBoolean(7, entity.fromGroup)
      bindString(8, entity.targetGroup)
      bindString(9, entity.targetId)
    }
    // Emits the table name inline; NotificationTableEmitter.tables emits the same name.
    notifyQueries(1_063_429_880, { emit -> emit("NotificationEntity") })
  }

  public fun deleteById(id: String) {
    driver.execute(-1_733_101_914, "DELETE FROM NotificationEntity WHERE id = ?", 1) { bindString(0, id) }
    notifyQueries(-1_733_101_914, { emit -> emit("NotificationEntity") })
  }

  public fun readAll() {
    // Sets read on every row whatever its current value; no parameters are bound, hence the count
    // 0.
    driver.execute(584_919_287, "UPDATE NotificationEntity SET read = 1", 0)
    notifyQueries(584_919_287, { emit -> emit("NotificationEntity") })
  }

  public fun deleteAll() {
    // Clears the table without a WHERE clause; listeners are notified even if it was already
    // empty.
    driver.execute(-1_006_213_409, "DELETE FROM NotificationEntity", 0)
    notifyQueries(-1_006_213_409, { emit -> emit("NotificationEntity") })
  }
}
