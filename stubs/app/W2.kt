// Stands for SQLDelight's runtime (app.cash.sqldelight) under its R8 name W2.
package W2

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

typealias f_2<T> = Query<T>

/** SQLDelight's Query(identifier, queryKeys, driver, fileName, label, query, mapper). */
fun <T : Any> f_2(identifier: Int, queryKeys: Array<String>, driver: SqlDriver, fileName: String, label: String, query: String, mapper: (SqlCursor) -> T): Query<T> =
    Query(identifier, queryKeys, driver, fileName, label, query, mapper)
