/*
 * Reads and writes IdentityEntity rows. getIdentity selects every row, insertIdentity upserts one,
 * clearMasterKey nulls the master key and deleteAll empties the table. Each write notifies through
 * IdentityEntityNotifier.IDENTITY_ENTITY.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on the IdentityEntity table; carries the transaction support it inherits from TransacterImpl.
 */
class IdentityQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * masterKey is read without !! because clearMasterKey can leave it NULL, while identityId must
     * be non-null.
     */
    fun getIdentity(): Query<IdentityEntity> = Query(1_847_301_925, arrayOf("IdentityEntity"), driver, "Identity.sq",
        "getIdentity", "SELECT identityId, masterKey FROM IdentityEntity") { cursor ->
        IdentityEntity(cursor.getString(0)!!, cursor.getBytes(1))
    }

    fun insertIdentity(entity: IdentityEntity) {
        driver.execute(-2_061_187_736, "INSERT OR REPLACE INTO IdentityEntity (identityId, masterKey) VALUES (?, ?)", 2) {
            bindString(0, entity.identityId)
            bindBytes(1, entity.masterKey)
        }
        notifyQueries(-2_061_187_736, IdentityEntityNotifier.IDENTITY_ENTITY)
    }

    /** Keeps the identity row but forgets its master key. */
    fun clearMasterKey() {
        // No WHERE clause: every identity row loses its master key.
        driver.execute(913_580_214, "UPDATE IdentityEntity SET masterKey = NULL", 0)
        notifyQueries(913_580_214, IdentityEntityNotifier.IDENTITY_ENTITY)
    }

    fun deleteAll() {
        driver.execute(-1_215_960_057, "DELETE FROM IdentityEntity", 0)
        notifyQueries(-1_215_960_057, IdentityEntityNotifier.IDENTITY_ENTITY)
    }
}
