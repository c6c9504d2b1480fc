/*
 * Runs the SQL for the ItemEntity table: delete by id, upsert and delete all, plus lazy reads of
 * values by id or of item and folder values by parentId or rootId. Each write goes through the
 * driver and then calls notifyQueries with the same identifier and a notifier emitting ItemEntity,
 * so listeners on that table can refresh. Reads are inner ExecutableQuery classes that reach the
 * driver, and bind their arguments, only when executed.
 */
package app.sync

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

@Suppress("LocalVariableName", "FunctionName", "PrivatePropertyName", "REDUNDANT_VISIBILITY_MODIFIER",
    "MoveLambdaOutsideParentheses", "SpellCheckingInspection")
public class ItemQueries(driver: SqlDriver) : TransacterImpl(driver) {
  public fun deleteById(id: String) {
    // The trailing 1 is the parameter count, matching the single placeholder bound at index 0.
    driver.execute(-227578770, """DELETE FROM ItemEntity WHERE id = ?""", 1) {
      bindString(0, id)
    }
    notifyQueries(-227578770, DeleteNotifier)
  }

  /**
   * INSERT OR REPLACE overwrites a row that conflicts on a unique key, so inserting an existing id
   * updates it instead of failing.
   */
  public fun insertItem(entity: ItemEntity) {
    driver.execute(474265197, """INSERT OR REPLACE INTO ItemEntity (id, value, parentId, rootId) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, entity.id)
      bindString(1, entity.value_)
      bindString(2, entity.parentId)
      // A null rootId is bound as SQL NULL.
      bindString(3, entity.rootId)
    }
    notifyQueries(474265197, InsertNotifier)
  }

  public inner class GetItemByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1533831267,
        """
        |SELECT ItemEntity.id, ItemEntity.value, ItemEntity.parentId, ItemEntity.rootId
        |FROM ItemEntity
        |WHERE ItemEntity.id = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "Item.sq:getItemById"
  }

  /**
   * Reads values of items under parentId and of folders under parentId_, merged by UNION, which
   * drops values repeated across both lists.
   */
  public inner class GetItemsAndFoldersByParentIdQuery<out T : Any>(
    public val parentId: String,
    public val parentId_: String?,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    /**
     * The identifier is null because the SQL text varies with parentId_; for null it uses IS,
     * since = NULL matches no row. Example: parentId_ = null gives FolderEntity.parentId IS ?
     * bound to NULL, selecting folders with no parent.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT ItemEntity.value
        |FROM ItemEntity
        |WHERE ItemEntity.parentId = ?
        |UNION
        |SELECT FolderEntity.value
        |FROM FolderEntity
        |WHERE FolderEntity.parentId ${ if (parentId_ == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 2) {
      bindString(0, parentId)
      bindString(1, parentId_)
    }

    override fun toString(): String = "Item.sq:getItemsAndFoldersByParentId"
  }

  public inner class GetItemsAndFoldersByRootIdQuery<out T : Any>(
    public val rootId: String?,
    public val rootId_: String?,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    /**
     * Each half picks IS or = from its own argument, so the two may differ: rootId = null and
     * rootId_ = "r" give ItemEntity.rootId IS NULL and FolderEntity.rootId = 'r'.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT ItemEntity.value
        |FROM ItemEntity
        |WHERE ItemEntity.rootId ${ if (rootId == null) "IS" else "=" } ?
        |UNION
        |SELECT FolderEntity.value
        |FROM FolderEntity
        |WHERE FolderEntity.rootId ${ if (rootId_ == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 2) {
      bindString(0, rootId)
      bindString(1, rootId_)
    }

    override fun toString(): String = "Item.sq:getItemsAndFoldersByRootId"
  }

  /**
   * Both this and InsertNotifier emit only ItemEntity, so they trigger the same listeners.
   */
  object DeleteNotifier : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
      emit.invoke("ItemEntity")
    }
  }

  object InsertNotifier : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
      emit.invoke("ItemEntity")
    }
  }

  /**
   * The mapper reads index 1, the value column of the four selected; a NULL value makes !! throw.
   */
  public fun getItemById(id: String): ExecutableQuery<String> = GetItemByIdQuery(id) { cursor -> cursor.getString(1)!! }

  public fun getItemsAndFoldersByParentId(parentId: String, parentId_: String?): ExecutableQuery<String> =
      GetItemsAndFoldersByParentIdQuery(parentId, parentId_) { cursor -> cursor.getString(0)!! }

  public fun getItemsAndFoldersByRootId(rootId: String?, rootId_: String?): ExecutableQuery<String> =
      GetItemsAndFoldersByRootIdQuery(rootId, rootId_) { cursor -> cursor.getString(0)!! }

  public fun deleteAll() {
    // With zero parameters no binder is passed, and every row is removed.
    driver.execute(1_329_718_524, """DELETE FROM ItemEntity""", 0)
    notifyQueries(1_329_718_524, DeleteNotifier)
  }
}
