/*
 * Supplies the MetadataInfoEntity emitter passed to notifyQueries, and a mapper reading column 0
 * as non-null Long.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor

object MetadataTableNameOrCountMapper {
  public val tableNames: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("MetadataInfoEntity")
  }

  public val countMapper: (cursor: SqlCursor) -> Long = { cursor: SqlCursor ->
    cursor.getLong(0)!!
  }
}
