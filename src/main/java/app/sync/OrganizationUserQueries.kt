/*
 * Reads and writes OrganizationUserEntity through a SqlDriver. getOrganizationUser performs an
 * inner join, so a user whose organizationId matches no organization row is left out. The query
 * registers on both tables, so a change to either re-runs it. The writes upsert into or clear the
 * user table, then notify through CacheTableListener.organizationUserListener under the
 * statement's own identifier.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.quarolia.domain.model.user.OrganizationUser

/**
 * Holds both adapter sets because the joined row mapper decodes user columns and organization
 * columns.
 */
class OrganizationUserQueries(
    driver: SqlDriver,
    val organizationUserEntityAdapter: OrganizationUserEntity.Adapter,
    val organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters
) : TransacterImpl(driver) {
    /** The stored user joined with its organization. */
    fun getOrganizationUser(mapper: app.organization.db.OrganizationUserMapper): Query<OrganizationUser> = Query(
        -997_020_684, arrayOf("OrganizationUserEntity", "OrganizationEntity"), driver, "OrganizationUser.sq",
        "getOrganizationUser",
        "SELECT OrganizationUserEntity.createdAt, OrganizationUserEntity.email, OrganizationUserEntity.id, OrganizationUserEntity.lastActivityAt, OrganizationUserEntity.organizationId, OrganizationUserEntity.role, OrganizationUserEntity.status, OrganizationUserEntity.statusChangedAt, OrganizationUserEntity.updatedAt, OrganizationUserEntity.userId, OrganizationUserEntity.userUuid, OrganizationEntity.id, OrganizationEntity.createdAt, OrganizationEntity.expirationDate, OrganizationEntity.free, OrganizationEntity.purchasedSeats, OrganizationEntity.title, OrganizationEntity.updatedAt, OrganizationEntity.uuid, OrganizationEntity.quotaId FROM OrganizationUserEntity JOIN OrganizationEntity ON OrganizationEntity.id = OrganizationUserEntity.organizationId",
        OrganizationUserMapper(mapper, this)
    )

    /**
     * INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing. The eleven
     * values are bound by OrganizationUserInsertBinder.
     */
    fun insertOrganizationUser(entity: OrganizationUserEntity) {
        driver.execute(-1_746_211_575, "INSERT OR REPLACE INTO OrganizationUserEntity (createdAt, email, id, lastActivityAt, organizationId, role, status, statusChangedAt, updatedAt, userId, userUuid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11, OrganizationUserInsertBinder(entity, this))
        notifyQueries(-1_746_211_575, CacheTableListener.organizationUserListener)
    }

    /**
     * Removes every user row but leaves OrganizationEntity untouched, so organization rows remain.
     */
    fun deleteAll() {
        driver.execute(356_338_112, "DELETE FROM OrganizationUserEntity", 0)
        notifyQueries(356_338_112, CacheTableListener.organizationUserListener)
    }
}
