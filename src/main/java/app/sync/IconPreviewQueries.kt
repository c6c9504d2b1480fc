/*
 * Runs the IconPreviewEntity table's SQL on the driver passed to the constructor. Each write
 * executes its statement and then calls notifyQueries with the table name, so queries registered
 * on IconPreviewEntity are told to rerun. getIcons returns a Query listening on that table.
 * getIconById and selectByIds return inner query objects that keep their id arguments and bind
 * them each time their override runs the SQL. Every row mapper asserts its selected columns
 * non-null.
 */
package app.sync

import W2.d_2
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class IconPreviewQueries(driver: SqlDriver) : TransacterImpl(driver) {
  public fun deleteById(id: String) {
    driver.execute(2_100_675_076, """DELETE FROM IconPreviewEntity WHERE id = ?""", 1) {
      bindString(0, id)
    }
    notifyQueries(2_100_675_076) { emit ->
      emit("IconPreviewEntity")
    }
  }

  public fun insert(IconPreviewEntity: IconPreviewEntity) {
    // On a uniqueness conflict, INSERT OR REPLACE deletes the clashing row and inserts this one
    // instead of failing.
    driver.execute(-779257763, """INSERT OR REPLACE INTO IconPreviewEntity (id, icon, checksum) VALUES (?, ?, ?)""", 3) {
      bindString(0, IconPreviewEntity.id)
      bindBytes(1, IconPreviewEntity.icon)
      bindString(2, IconPreviewEntity.checksum)
    }
    notifyQueries(-779257763) { emit ->
      emit("IconPreviewEntity")
    }
  }

  public inner class GetIconByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : d_2<T>(mapper) {
    override fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_116_457_951, """SELECT IconPreviewEntity.id, IconPreviewEntity.icon, IconPreviewEntity.checksum FROM IconPreviewEntity WHERE id = ?""", mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "IconPreview.sq:getIconById"
  }

  public inner class SelectByIdsQuery<out T : Any>(
    public val id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : d_2<T>(mapper) {
    override fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one placeholder per id, e.g. three ids give (?,?,?), which the
      // binder below fills by index 0 to size-1.
      val idIndexes = createArguments(count = id.size)
      // A null identifier is passed because the SQL text differs with the id count, so one cached
      // statement could not serve every call.
      return driver.executeQuery(null, """SELECT id FROM IconPreviewEntity WHERE id IN $idIndexes""", mapper, id.size) {
        id.forEachIndexed { index, id ->
          bindString(index, id)
        }
      }
    }

    override fun toString(): String = "IconPreview.sq:selectByIds"
  }

  public fun <T : Any> getIcons(mapper: (id: String, icon: ByteArray, checksum: String) -> T): Query<T> =
      Query(1_291_840_517, arrayOf("IconPreviewEntity"), driver, "IconPreview.sq", "getIcons",
      "SELECT IconPreviewEntity.id, IconPreviewEntity.icon, IconPreviewEntity.checksum FROM IconPreviewEntity") { cursor ->
    mapper(cursor.getString(0)!!, cursor.getBytes(1)!!, cursor.getString(2)!!)
  }

  public fun <T : Any> getIconById(id: String, mapper: (id: String, icon: ByteArray, checksum: String) -> T): d_2<T> =
      GetIconByIdQuery(id) { cursor -> mapper(cursor.getString(0)!!, cursor.getBytes(1)!!, cursor.getString(2)!!) }

  public fun selectByIds(id: Collection<String>): d_2<String> = SelectByIdsQuery(id) { cursor -> cursor.getString(0)!! }

  public fun deleteAll() {
    driver.execute(-1_640_328_471, """DELETE FROM IconPreviewEntity""", 0)
    notifyQueries(-1_640_328_471) { emit ->
      emit("IconPreviewEntity")
    }
  }
}
