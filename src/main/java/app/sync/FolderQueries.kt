/*
 * Runs the SQL reads and writes on the FolderEntity table through one SqlDriver. Each write runs a
 * single statement and then calls notifyQueries with the table name "FolderEntity". Both query
 * classes register their listeners under that same name, so live queries re-run after any write;
 * the string must stay identical in every place. Each read comes as a pair: one overload builds
 * FolderEntity objects, and the other hands the four columns, in SELECT order, to a caller's
 * mapper.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class FolderQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun deleteById(id: String) {
    // The number identifies this statement to the driver, and notifyQueries below repeats it; the
    // single parameter is the id.
    driver.execute(731911332, """DELETE FROM FolderEntity WHERE id = ?""", 1) {
      bindString(0, id)
    }
    notifyQueries(731911332, { emit ->
      emit("FolderEntity")
    })
  }

  /**
   * INSERT OR REPLACE makes SQLite delete any row that clashes on a unique key before inserting,
   * so this call also acts as an update.
   */
  public fun insert(FolderEntity: FolderEntity) {
    driver.execute(-692121715,
        """INSERT OR REPLACE INTO FolderEntity (id, parentId, value, rootId) VALUES (?, ?, ?, ?)""",
        4) {
      // Indices are zero-based and follow the column list above; a null parentId or rootId is
      // bound as SQL NULL.
      bindString(0, FolderEntity.id)
      bindString(1, FolderEntity.parentId)
      bindString(2, FolderEntity.value_)
      bindString(3, FolderEntity.rootId)
    }
    // Listeners hear about the change only after the write has run.
    notifyQueries(-692121715, { emit ->
      emit("FolderEntity")
    })
  }

  public fun getFolderById(id: String): Query<FolderEntity> = getFolderById(id) { id_, parentId,
      value_, rootId ->
    FolderEntity(
      id_,
      parentId,
      value_,
      rootId
    )
  }

  /**
   * Columns 0 and 2 are forced non-null with !!, so a NULL id or value in the table throws here.
   * Columns 1 and 3 pass through as null.
   */
  public fun <T : Any> getFolderById(id: String, mapper: (
    id: String,
    parentId: String?,
    value_: String,
    rootId: String?,
  ) -> T): Query<T> = FolderByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * Passing null matches the rows whose parentId is NULL; the query class switches the SQL for
   * that case.
   */
  public fun getFoldersByParentId(parentId: String?): Query<FolderEntity> =
      getFoldersByParentId(parentId) { id, parentId_, value_, rootId ->
    FolderEntity(
      id,
      parentId_,
      value_,
      rootId
    )
  }

  public fun <T : Any> getFoldersByParentId(parentId: String?, mapper: (
    id: String,
    parentId: String?,
    value_: String,
    rootId: String?,
  ) -> T): Query<T> = FoldersByParentIdQuery(parentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * Re-runs when notified, because its listener sits on the same table key that every write method
   * notifies.
   */
  private inner class FolderByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FolderEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FolderEntity", listener = listener)
    }

    /**
     * Binds the id as the only parameter and passes each row to the mapper through the cursor.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2103912637,
        """
    |SELECT FolderEntity.id, FolderEntity.parentId, FolderEntity.value, FolderEntity.rootId
    |FROM FolderEntity
    |WHERE FolderEntity.id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    /**
     * This name identifies the query when it is printed or logged.
     */
    override fun toString(): String = "Folder.sq:getFolderById"
  }

  /**
   * Uses null as the statement identifier because its SQL text differs between the IS and = forms,
   * so one fixed identifier could not stand for both.
   */
  private inner class FoldersByParentIdQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FolderEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FolderEntity", listener = listener)
    }

    // A null parentId needs "IS" instead of "=" to match rows in SQL
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT FolderEntity.id, FolderEntity.parentId, FolderEntity.value, FolderEntity.rootId
    |FROM FolderEntity
    |WHERE FolderEntity.parentId ${ if (parentId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // Both forms of the SQL keep exactly one placeholder, so index 0 is always bound, with NULL
      // when parentId is null.
      bindString(0, parentId)
    }

    override fun toString(): String = "Folder.sq:getFoldersByParentId"
  }

  /**
   * Takes no parameters, clears every row, and then notifies the same table key as the other
   * writes.
   */
  public fun deleteAll() {
    driver.execute(-1_174_915_072, """DELETE FROM FolderEntity""", 0)
    notifyQueries(-1_174_915_072, { emit ->
      emit("FolderEntity")
    })
  }
}
