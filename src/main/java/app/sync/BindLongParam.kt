/*
 * Invoked as a binder, writes the held Long to the first statement parameter, index 0.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class BindLongParam(private val rowId: Long) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, rowId)
  }
}
