/*
 * Defines two lazy reads of ThumbnailUploadDataEntity filtered by lockerId: one returning full
 * rows, one returning COUNT(*). Each is an ExecutableQuery whose execute runs the SQL through the
 * driver under a fixed identifier and binds lockerId at index 0. Nothing runs until a caller
 * executes the query, and the caller supplies the mapper that turns each cursor row into T.
 */
package app.sync

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

@Suppress("NO_ACTUAL_FOR_EXPECT", "LocalVariableName", "FunctionName", "PrivatePropertyName",
    "REDUNDANT_VISIBILITY_MODIFIER", "MoveLambdaOutsideParentheses", "SpellCheckingInspection")
public class ThumbnailUploadQueries(driver: SqlDriver) : TransacterImpl(driver) {

  public inner class GetThumbnailUploadDataForLockerQuery<out T : Any>(
    public val lockerId: String,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    /**
     * The nine selected columns follow the data class field order, uniqueId at index 0 through
     * retry at index 8, so a mapper can read them by position.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(933764248,
        """SELECT ThumbnailUploadDataEntity.uniqueId, ThumbnailUploadDataEntity.path, ThumbnailUploadDataEntity.fileId, ThumbnailUploadDataEntity.fileChecksum, ThumbnailUploadDataEntity.lockerId, ThumbnailUploadDataEntity.lockerVersion, ThumbnailUploadDataEntity.treeId, ThumbnailUploadDataEntity.rootFolderId, ThumbnailUploadDataEntity.retry FROM ThumbnailUploadDataEntity WHERE lockerId = ?""",
        mapper, 1) {
      bindString(0, lockerId)
    }

    /**
     * Gives a readable label naming the query instead of the default object text.
     */
    override fun toString(): String = "ThumbnailUploadData.sq:getThumbnailUploadDataForLocker"
  }

  public inner class GetThumbnailUploadDataForLockerCountQuery<out T : Any>(
    public val lockerId: String,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    /**
     * COUNT(*) always yields exactly one row, with 0 when no row has this lockerId, so a mapper
     * reading column 0 never sees an empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(542008151,
        """SELECT COUNT(*) FROM ThumbnailUploadDataEntity WHERE lockerId = ?""", mapper, 1) {
      bindString(0, lockerId)
    }

    override fun toString(): String
        = "ThumbnailUploadData.sq:getThumbnailUploadDataForLockerCount"
  }
}
