/*
 * Binds the held Long to the first parameter of a prepared statement.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

class LongValueBinder(private val value: Long) : (SqlPreparedStatement) -> Unit {
  override fun invoke(stmt: SqlPreparedStatement) {
    stmt.bindLong(0, value)
  }
}
