/*
 * Binds its one Long to parameter index 0 when invoked as a statement binder.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class BindLongArg(private val rowId: Long) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, rowId)
  }
}
