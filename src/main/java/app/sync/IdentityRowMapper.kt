/*
 * Serves as a row mapper for cursor-based queries, returning whatever IdentityQueryMapper.map
 * builds from a positional array. Array indexes match the cursor's column indexes one to one, with
 * each column read by the getter for its stored type, so the receiving mapper must use the same
 * positions and types.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor
import bridge.IdentityQueryMapper

/**
 * Reads the 29 columns of a row and passes them to the mapper; column 24 is decoded with the status adapter.
 */
@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
class IdentityRowMapper(
    private val queries: IdentityQueryMapper,
    private val adapter: Adapters,
) : (SqlCursor) -> Any {
    /**
     * arrayOfNulls starts every slot at null; all slots 0 to 28 are written below, so any
     * remaining null comes from a nullable column.
     */
    override operator fun invoke(cursor: SqlCursor): Any = queries.map(
      columns = arrayOfNulls<Any?>(29).apply {
        // Getters followed by !! throw a NullPointerException on SQL NULL; columns read without
        // it, such as 2, 4 and 6, pass null through.
        this[0] = cursor.getLong(0)!!
        this[1] = cursor.getString(1)!!
        this[2] = cursor.getString(2)
        this[3] = cursor.getString(3)!!
        this[4] = cursor.getString(4)
        this[5] = cursor.getString(5)!!
        this[6] = cursor.getString(6)
        this[7] = cursor.getString(7)!!
        this[8] = cursor.getLong(8)!!
        this[9] = cursor.getString(9)!!
        this[10] = cursor.getString(10)
        this[11] = cursor.getLong(11)!!
        this[12] = cursor.getLong(12)!!
        this[13] = cursor.getLong(13)!!
        this[14] = cursor.getBoolean(14)!!
        this[15] = cursor.getString(15)!!
        this[16] = cursor.getString(16)
        this[17] = cursor.getString(17)!!
        this[18] = cursor.getString(18)
        this[19] = cursor.getBoolean(19)!!
        this[20] = cursor.getBoolean(20)!!
        this[21] = cursor.getString(21)!!
        this[22] = cursor.getString(22)
        this[23] = cursor.getString(23)!!
        // The raw Long is asserted non-null before decoding, so a NULL status throws rather than
        // reaching the adapter.
        this[24] = adapter.syncDataEntityAdapter.statusAdapter.decode(cursor.getLong(24)!!)
        this[25] = cursor.getString(25)!!
        this[26] = cursor.getString(26)
        this[27] = cursor.getBoolean(27)!!
        this[28] = cursor.getBoolean(28)!!
      }
    )
}
