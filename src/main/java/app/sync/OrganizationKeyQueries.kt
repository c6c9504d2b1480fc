/*
 * Runs the same pattern for OrganizationKeyEntity: a select-all query passed through a
 * nine-argument mapper from the caller, an upsert and a clear. Both writes notify the table name
 * that the query watches.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Runs the OrganizationKeyEntity statements; every write notifies listeners on that table.
 */
class OrganizationKeyQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Mapper arguments arrive in SELECT order, which is alphabetical here. All nine columns are
     * forced non-null, so a NULL column throws while mapping.
     */
    fun <T : Any> getOrganizationKey(mapper: (
        encryptedItemPrivateKey: ByteArray,
        encryptedSecretPrivateKey: ByteArray,
        itemPublicKey: ByteArray,
        itemSecretSignature: ByteArray,
        itemSignature: ByteArray,
        organizationUuid: String,
        secretPublicKey: ByteArray,
        secretSignature: ByteArray,
        uuid: String,
    ) -> T): Query<T> = Query(-1_170_243_560, arrayOf("OrganizationKeyEntity"), driver, "OrganizationKey.sq",
        "getOrganizationKey",
        "SELECT encryptedItemPrivateKey, encryptedSecretPrivateKey, itemPublicKey, itemSecretSignature, itemSignature, organizationUuid, secretPublicKey, secretSignature, uuid FROM OrganizationKeyEntity") { cursor ->
        mapper(
            cursor.getBytes(0)!!,
            cursor.getBytes(1)!!,
            cursor.getBytes(2)!!,
            cursor.getBytes(3)!!,
            cursor.getBytes(4)!!,
            cursor.getString(5)!!,
            cursor.getBytes(6)!!,
            cursor.getBytes(7)!!,
            cursor.getString(8)!!
        )
    }

    fun insertOrganizationKey(entity: OrganizationKeyEntity) {
        // Takes nine parameters, bound by index in the column order written here. Reordering the
        // columns means reordering the binds to match.
        driver.execute(1_402_561_217, """
            |INSERT OR REPLACE INTO OrganizationKeyEntity (encryptedItemPrivateKey, encryptedSecretPrivateKey, itemPublicKey, itemSecretSignature, itemSignature, organizationUuid, secretPublicKey, secretSignature, uuid)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 9) {
            // Byte columns use bindBytes and the two uuid columns use bindString. organizationUuid
            // sits at index 5, between byte values.
            bindBytes(0, entity.encryptedItemPrivateKey)
            bindBytes(1, entity.encryptedSecretPrivateKey)
            bindBytes(2, entity.itemPublicKey)
            bindBytes(3, entity.itemSecretSignature)
            bindBytes(4, entity.itemSignature)
            bindString(5, entity.organizationUuid)
            bindBytes(6, entity.secretPublicKey)
            bindBytes(7, entity.secretSignature)
            bindString(8, entity.uuid)
        }
        // Observers of getOrganizationKey rerun after this upsert.
        notifyQueries(1_402_561_217) { emit -> emit("OrganizationKeyEntity") }
    }

    fun deleteAll() {
        // No WHERE clause: this clears the keys of every organization.
        driver.execute(-508_312_944, "DELETE FROM OrganizationKeyEntity", 0)
        notifyQueries(-508_312_944) { emit -> emit("OrganizationKeyEntity") }
    }
}
