package app.database.helper

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/** Reads the first row of the open-check query; reading at all proves the file can be opened. */
object OpenCheckMapper : (SqlCursor) -> QueryResult<Boolean> {
    override fun invoke(cursor: SqlCursor): QueryResult<Boolean> = cursor.next()
}
