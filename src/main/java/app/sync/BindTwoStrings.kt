/*
 * Binds two strings in constructor order to statement parameters 0 and 1, overwriting any earlier
 * values there.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class BindTwoStrings(
  private val firstValue: String,
  private val secondValue: String
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, firstValue)
    statement.bindString(1, secondValue)
  }
}
