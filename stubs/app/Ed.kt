// Stands for SQLDelight's Query factory function (app.cash.sqldelight.Query) under its R8 name Ed.
package Ed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

object a_2 {
    /** SQLDelight's Query(identifier, queryKeys, driver, fileName, label, query, mapper). */
    fun <T : Any> d(identifier: Int, queryKeys: Array<String>, driver: SqlDriver, fileName: String, label: String, query: String, mapper: (SqlCursor) -> T): Query<T> =
        Query(identifier, queryKeys, driver, fileName, label, query, mapper)
}
