// Stands for SQLDelight's runtime driver types (app.cash.sqldelight.db) under their R8 name a3.
package a3

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

typealias b_2<R> = QueryResult<R>
typealias c_2 = SqlCursor
typealias d_2 = SqlDriver
typealias e_2 = SqlPreparedStatement

/** SqlCursor.getBoolean. */
fun SqlCursor.a(index: Int): Boolean? = getBoolean(index)

/** SqlCursor.getLong. */
fun SqlCursor.b(index: Int): Long? = getLong(index)

/** SqlPreparedStatement.bindLong. */
fun SqlPreparedStatement.a(index: Int, long: Long?) = bindLong(index, long)

/** SqlPreparedStatement.bindBoolean. */
fun SqlPreparedStatement.g(index: Int, boolean: Boolean?) = bindBoolean(index, boolean)

/** SqlDriver.executeQuery. */
fun <R> SqlDriver.W(identifier: Int?, sql: String, mapper: (SqlCursor) -> QueryResult<R>, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)? = null): QueryResult<R> =
    executeQuery(identifier, sql, mapper, parameters, binders)

/** SqlDriver.execute with the parameter count taken from the statement's placeholders. */
fun SqlDriver.f0(identifier: Int?, sql: String, binders: (SqlPreparedStatement.() -> Unit)? = null): QueryResult<Long> =
    execute(identifier, sql, sql.count { it == '?' }, binders)
