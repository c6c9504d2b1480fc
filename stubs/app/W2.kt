// Stands for SQLDelight's runtime (app.cash.sqldelight) under its R8 name W2.
package W2

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

typealias f_2<T> = Query<T>

/** SQLDelight's Query(identifier, queryKeys, driver, fileName, label, query, mapper). */
fun <T : Any> f_2(identifier: Int, queryKeys: Array<String>, driver: SqlDriver, fileName: String, label: String, query: String, mapper: (SqlCursor) -> T): Query<T> =
    Query(identifier, queryKeys, driver, fileName, label, query, mapper)

typealias b_2<T, S> = app.cash.sqldelight.ColumnAdapter<T, S>
typealias g_2 = app.cash.sqldelight.Transacter

/** ColumnAdapter.encode. */
fun <T : Any, S> app.cash.sqldelight.ColumnAdapter<T, S>.a(value: T): S = encode(value)

/** ColumnAdapter.decode. */
fun <T : Any, S> app.cash.sqldelight.ColumnAdapter<T, S>.b(databaseValue: S): T = decode(databaseValue)

/** SQLDelight's TransacterImpl, with its driver (a_5) and notifyQueries (t) opened to generated subclasses. */
open class h_2(driver: SqlDriver) : app.cash.sqldelight.TransacterImpl(driver) {
    val a_5: SqlDriver get() = driver
    fun t(identifier: Int, tableProvider: ((String) -> Unit) -> Unit) = notifyQueries(identifier, tableProvider)
}

/** SQLDelight's ExecutableQuery, whose execute is a. */
abstract class d_2<out T : Any>(mapper: (SqlCursor) -> T) : app.cash.sqldelight.ExecutableQuery<T>(mapper) {
    abstract fun <R> a(mapper: (SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R>
    override fun <R> execute(mapper: (SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = a(mapper)
}
