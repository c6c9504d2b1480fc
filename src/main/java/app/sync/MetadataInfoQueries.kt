/*
 * Reads, counts, upserts and deletes MetadataInfoEntity rows through a SqlDriver. Both reads are
 * Query objects built from private inner classes. These bind lockerId when executed and listen on
 * the MetadataInfoEntity table name. Every write calls notifyQueries with that same name, so
 * active queries on the table are told to re-run after an insert or delete.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class MetadataInfoQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Default overload mapping each row straight into MetadataInfoEntity; the lockerId_ name keeps
   * the row column apart from the function parameter lockerId.
   */
  public fun getMetadataInfoForLocker(lockerId: String): Query<MetadataInfoEntity> =
      getMetadataInfoForLocker(lockerId) { id, checksum, modtime, path, size, type, isDeleted, iv,
      key, tag, url, lockerId_, uploadId, thumbKey, thumbIv, thumbTag, thumbUrl ->
    MetadataInfoEntity(
      id,
      checksum,
      modtime,
      path,
      size,
      type,
      isDeleted,
      iv,
      key,
      tag,
      url,
      lockerId_,
      uploadId,
      thumbKey,
      thumbIv,
      thumbTag,
      thumbUrl
    )
  }

  /**
   * Column indexes 0 to 16 follow the SELECT list order; the first thirteen are forced non-null
   * with !!, so a NULL in any of them throws, while the thumbnail columns 13 to 16 pass through as
   * nullable.
   */
  public fun <T : Any> getMetadataInfoForLocker(lockerId: String,
      mapper: (
    id: String,
    checksum: String,
    modtime: Long,
    path: String,
    size: Long,
    type: String,
    isDeleted: Long,
    iv: String,
    key: String,
    tag: String,
    url: String,
    lockerId_: String,
    uploadId: String,
    thumbKey: String?,
    thumbIv: String?,
    thumbTag: String?,
    thumbUrl: String?,
  ) -> T): Query<T> = LockerMetadataQuery(lockerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16)
    )
  }

  /**
   * Maps the single COUNT(*) column; a locker with no rows yields 0, not null.
   */
  public fun getMetadataInfoForLockerCount(lockerId: String): Query<Long> = LockerCountQuery(lockerId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Listeners attach by table name, so any write notifying MetadataInfoEntity, for any locker,
   * re-triggers this query.
   */
  private inner class LockerMetadataQuery<out T : Any>(
    public val lockerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("MetadataInfoEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MetadataInfoEntity", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 701733782,
        sql = "SELECT MetadataInfoEntity.id, MetadataInfoEntity.checksum, MetadataInfoEntity.modtime, MetadataInfoEntity.path, MetadataInfoEntity.size, MetadataInfoEntity.type, MetadataInfoEntity.isDeleted, MetadataInfoEntity.iv, MetadataInfoEntity.key, MetadataInfoEntity.tag, MetadataInfoEntity.url, MetadataInfoEntity.lockerId, MetadataInfoEntity.uploadId, MetadataInfoEntity.thumbKey, MetadataInfoEntity.thumbIv, MetadataInfoEntity.thumbTag, MetadataInfoEntity.thumbUrl FROM MetadataInfoEntity WHERE lockerId = ?",
        mapper = mapper, parameters = 1) {
      // Index 0 binds the only ? in the WHERE clause.
      bindString(0, lockerId)
    }

    public override fun toString(): String = "MetadataInfo.sq:getMetadataInfoForLocker"
  }

  /**
   * Listens on the same table name as the row query, so the count and the list refresh together.
   */
  private inner class LockerCountQuery<out T : Any>(
    public val lockerId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("MetadataInfoEntity", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("MetadataInfoEntity", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -2062511335,
        sql = "SELECT COUNT(*) FROM MetadataInfoEntity WHERE lockerId = ?",
        mapper = mapper, parameters = 1) {
      bindString(0, lockerId)
    }

    public override fun toString(): String = "MetadataInfo.sq:getMetadataInfoForLockerCount"
  }

  public fun insertMetadataInfo(entity: MetadataInfoEntity) {
    // INSERT OR REPLACE makes this an upsert: a row clashing on a unique or primary key is deleted
    // and the new one written.
    driver.execute(-1_262_615_270, "INSERT OR REPLACE INTO MetadataInfoEntity (id, checksum, modtime, path, size, type, isDeleted, iv, key, tag, url, lockerId, uploadId, thumbKey, thumbIv, thumbTag, thumbUrl) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 17) {
      bindString(0, entity.id)
      bindString(1, entity.checksum)
      bindLong(2, entity.modtime)
      bindString(3, entity.path)
      bindLong(4, entity.size)
      bindString(5, entity.type)
      bindLong(6, entity.isDeleted)
      bindString(7, entity.iv)
      bindString(8, entity.key)
      bindString(9, entity.tag)
      bindString(10, entity.url)
      bindString(11, entity.lockerId)
      bindString(12, entity.uploadId)
      // The four thumbnail fields may be null and then store SQL NULL, which the reader maps back
      // to null.
      bindString(13, entity.thumbKey)
      bindString(14, entity.thumbIv)
      bindString(15, entity.thumbTag)
      bindString(16, entity.thumbUrl)
    }
    // Notification runs after the statement; without it, live queries on this table would keep
    // showing stale rows.
    notifyQueries(-1_262_615_270, MetadataTableNameOrCountMapper.tableNames)
  }

  public fun deleteMetadataInfo(id: String) {
    driver.execute(1_977_468_310, "DELETE FROM MetadataInfoEntity WHERE id = ?", 1) { bindString(0, id) }
    notifyQueries(1_977_468_310, MetadataTableNameOrCountMapper.tableNames)
  }

  public fun deleteMetadataInfoForLocker(lockerId: String) {
    // Removes every row of the locker at once; notifyQueries still fires when nothing matched.
    driver.execute(-304_862_791, "DELETE FROM MetadataInfoEntity WHERE lockerId = ?", 1) { bindString(0, lockerId) }
    notifyQueries(-304_862_791, MetadataTableNameOrCountMapper.tableNames)
  }
}
