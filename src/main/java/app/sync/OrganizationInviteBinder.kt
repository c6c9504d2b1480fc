/*
 * Binds one OrganizationInviteEntity to the eight placeholders of the invite insert, using indices
 * 0 to 7 in the order of its column list. The three Int ids pass through the matching adapters
 * held by AppDatabase to become longs, and every other field is bound as a string.
 */
package app.sync

import W2.a
import a3.a

class OrganizationInviteBinder(
    private val database: AppDatabase,
    private val entity: OrganizationInviteEntity
) : (a3.e_2) -> Unit {
    override fun invoke(statement: a3.e_2) {
        statement.a(
            index = 0,
            long = database.organizationInviteEntityAdapter.idAdapter.a(entity.id)
        )
        statement.bindString(index = 1, string = entity.status)
        statement.bindString(index = 2, string = entity.type)
        statement.bindString(index = 3, string = entity.createdAt)
        statement.a(
            index = 4,
            long = database.organizationInviteEntityAdapter.creatorIdAdapter.a(entity.creatorId)
        )
        statement.bindString(index = 5, string = entity.email)
        statement.a(
            index = 6,
            long = database.organizationInviteEntityAdapter.organizationIdAdapter.a(entity.organizationId)
        )
        statement.bindString(index = 7, string = entity.updatedAt)
    }
}
