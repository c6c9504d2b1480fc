/*
 * getOrganizationKeyItem hands each row's five columns to a mapper supplied by the caller, so the
 * caller picks the result type. insertOrganizationKeyItem upserts one entity and deleteAll clears
 * the table.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Runs the OrganizationKeyItemEntity statements; every write notifies listeners on that table.
 */
class OrganizationKeyItemQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * The query watches OrganizationKeyItemEntity, so it reruns when either write below notifies.
     * All five columns are forced non-null.
     */
    fun <T : Any> getOrganizationKeyItem(mapper: (
        itemId: String,
        itemType: String,
        publicKey: ByteArray,
        secretPublicKey: ByteArray,
        type: String,
    ) -> T): Query<T> = Query(722_680_319, arrayOf("OrganizationKeyItemEntity"), driver, "OrganizationKeyItem.sq",
        "getOrganizationKeyItem",
        "SELECT itemId, itemType, publicKey, secretPublicKey, type FROM OrganizationKeyItemEntity") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getBytes(2)!!,
            cursor.getBytes(3)!!,
            cursor.getString(4)!!
        )
    }

    fun insertOrganizationKeyItem(entity: OrganizationKeyItemEntity) {
        // trimMargin strips the leading '|' margins before the SQL runs. The 5 is the number of
        // parameters bound below.
        driver.execute(-1_931_012_466, """
            |INSERT OR REPLACE INTO OrganizationKeyItemEntity (itemId, itemType, publicKey, secretPublicKey, type)
            |VALUES (?, ?, ?, ?, ?)
            """.trimMargin(), 5) {
            // Indexes 0 to 4 follow the column list of the INSERT, with bytes for the two keys and
            // strings elsewhere.
            bindString(0, entity.itemId)
            bindString(1, entity.itemType)
            bindBytes(2, entity.publicKey)
            bindBytes(3, entity.secretPublicKey)
            bindString(4, entity.type)
        }
        notifyQueries(-1_931_012_466) { emit -> emit("OrganizationKeyItemEntity") }
    }

    fun deleteAll() {
        // Removes every row, and the notify below reruns observed queries.
        driver.execute(1_064_227_005, "DELETE FROM OrganizationKeyItemEntity", 0)
        notifyQueries(1_064_227_005) { emit -> emit("OrganizationKeyItemEntity") }
    }
}
