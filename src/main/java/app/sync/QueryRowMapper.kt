/*
 * Reads 29 columns, indexes 0 to 28, from the current cursor row into an array and returns
 * whatever the callback makes of it. Each getter matches the column type, and a !! marks a
 * required column, so a NULL there throws before the callback runs.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor
import sync.bridge.SyncToDomainAdapterD

@Suppress("ClassName", "REDUNDANT_VISIBILITY_MODIFIER")
public class QueryRowMapper(
  private val `callback`: SyncToDomainAdapterD,
  private val Adapters: Adapters
) : Function1<SqlCursor, Any> {
  /**
   * Array positions equal column indexes, so adding or moving a column shifts every later
   * position.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Column 24 is stored as a Long and decoded through the entity's column adapter
    return `callback`.invoke(arrayOf<Any?>(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2),
        cursor.getString(3)!!, cursor.getString(4), cursor.getString(5)!!, cursor.getString(6),
        cursor.getString(7)!!, cursor.getLong(8)!!, cursor.getString(9)!!, cursor.getString(10),
        cursor.getLong(11)!!, cursor.getLong(12)!!, cursor.getLong(13)!!, cursor.getBoolean(14)!!,
        cursor.getString(15)!!, cursor.getString(16), cursor.getString(17)!!, cursor.getString(18),
        cursor.getBoolean(19)!!, cursor.getBoolean(20)!!, cursor.getString(21)!!, cursor.getString(22),
        cursor.getString(23)!!, Adapters.entityAdapter.columnAdapter.decode(cursor.getLong(24)!!),
        cursor.getString(25)!!, cursor.getString(26), cursor.getBoolean(27)!!, cursor.getBoolean(28)!!))
  }
}
