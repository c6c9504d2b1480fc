/*
 * Writes the OrganizationEntity table through a SqlDriver, offering a full delete and a
 * nine-column upsert. After running its statement, each write calls notifyQueries under that
 * statement's identifier and emits OrganizationEntity. Queries registered on that table are then
 * told to re-run.
 */
package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class OrganizationQueries(
    driver: SqlDriver,
    private val organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters
) : TransacterImpl(driver) {
    fun deleteAll() {
        driver.execute(-1949321224, "DELETE FROM OrganizationEntity", 0)
        notifyQueries(-1949321224) { emit ->
            emit("OrganizationEntity")
        }
    }

    fun insertOrganization(entity: OrganizationEntity) {
        driver.execute(
            -28116790, """
            |INSERT OR REPLACE INTO OrganizationEntity (id, createdAt, expirationDate, free, purchasedSeats, title, updatedAt, uuid, quotaId)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 9) {
            // The id, purchasedSeats and quotaId values go through the column adapters to Long.
            // The other fields bind directly, at indexes that follow the statement's column list
            // from 0.
            bindLong(0, organizationEntityAdapter.idAdapter.encode(entity.id))
            bindString(1, entity.createdAt)
            bindString(2, entity.expirationDate)
            bindBoolean(3, entity.free)
            bindLong(4, organizationEntityAdapter.purchasedSeatsAdapter.encode(entity.purchasedSeats))
            bindString(5, entity.title)
            bindString(6, entity.updatedAt)
            bindString(7, entity.uuid)
            bindLong(8, organizationEntityAdapter.quotaIdAdapter.encode(entity.quotaId))
        }
        notifyQueries(-28116790) { emit ->
            emit("OrganizationEntity")
        }
    }
}
