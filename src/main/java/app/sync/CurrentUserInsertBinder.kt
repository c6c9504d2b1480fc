/*
 * Binds one CurrentUserEntity to the nine placeholders of the insert statement, in the statement's
 * column order starting at index 0. The id and testGroup values are encoded to Long through the
 * adapters held by the queries object.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

class CurrentUserInsertBinder(
    private val queries: CurrentUserQueries,
    private val entity: CurrentUserEntity
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(p1: SqlPreparedStatement) {
        p1.bindLong(0, queries.currentUserEntityAdapter.idAdapter.encode(entity.id))
        p1.bindString(1, entity.createdAt)
        p1.bindString(2, entity.cloudUri)
        p1.bindString(3, entity.updatedAt)
        p1.bindString(4, entity.email)
        p1.bindBytes(5, entity.salt)
        p1.bindString(6, entity.uuid)
        p1.bindBoolean(7, entity.verified)
        p1.bindLong(8, queries.currentUserEntityAdapter.testGroupAdapter.encode(entity.testGroup))
    }
}
