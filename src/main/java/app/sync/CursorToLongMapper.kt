/*
 * Returns column 0 of a cursor row as a Long; SQL NULL throws.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor

object CursorToLongMapper : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
