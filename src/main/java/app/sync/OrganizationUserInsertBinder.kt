/*
 * Binds one OrganizationUserEntity to the eleven placeholders of the insert statement, in the
 * statement's column order starting at index 0. The three Int ids are encoded to Long through the
 * adapters held by the queries object. The nullable lastActivityAt and statusChangedAt are bound
 * as they are.
 */
package app.sync

import app.cash.sqldelight.db.SqlPreparedStatement

class OrganizationUserInsertBinder(
    private val entity: OrganizationUserEntity,
    private val queries: OrganizationUserQueries
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(p1: SqlPreparedStatement) {
        p1.bindString(0, entity.createdAt)
        p1.bindString(1, entity.email)
        p1.bindLong(2, queries.organizationUserEntityAdapter.idAdapter.encode(entity.id))
        p1.bindString(3, entity.lastActivityAt)
        p1.bindLong(4, queries.organizationUserEntityAdapter.organizationIdAdapter.encode(entity.organizationId))
        p1.bindString(5, entity.role)
        p1.bindString(6, entity.status)
        p1.bindString(7, entity.statusChangedAt)
        p1.bindString(8, entity.updatedAt)
        p1.bindLong(9, queries.organizationUserEntityAdapter.userIdAdapter.encode(entity.userId))
        p1.bindString(10, entity.userUuid)
    }
}
