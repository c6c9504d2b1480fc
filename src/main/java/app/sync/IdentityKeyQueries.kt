/*
 * Keeps IdentityKeyEntity rows through a SqlDriver: getKeys returns an observable query filtered
 * by identity, insertKey upserts one row, and deleteAll empties the table. Each write calls
 * notifyQueries with the table name. KeysQuery registers its listeners on that same name, so an
 * observed query reruns after any write.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on the IdentityKeyEntity table, one row per key of an identity.
 */
class IdentityKeyQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * The mapper reads columns in the order of the SELECT below. Every column is forced with !!,
     * so a NULL in any of them throws when the row is mapped.
     */
    fun getKeys(identityId: String): Query<IdentityKeyEntity> = KeysQuery(identityId) { cursor ->
        IdentityKeyEntity(
            cursor.getString(0)!!, cursor.getString(1)!!, cursor.getBytes(2)!!, cursor.getBytes(3)!!, cursor.getBytes(4)!!,
            cursor.getBytes(5)!!, cursor.getBytes(6)!!, cursor.getBytes(7)!!, cursor.getString(8)!!, cursor.getString(9)!!
        )
    }

    fun insertKey(entity: IdentityKeyEntity) {
        // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key and does not
        // add a duplicate. The 10 must equal the number of binds, indexes 0 to 9.
        driver.execute(1_406_284_377, "INSERT OR REPLACE INTO IdentityKeyEntity (identityKeyId, identityId, publicKey, encryptedPrivateKey, encryptedRecoveryKey, privateSignature, recoverySignature, salt, dekInfo, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10) {
            bindString(0, entity.identityKeyId)
            bindString(1, entity.identityId)
            bindBytes(2, entity.publicKey)
            bindBytes(3, entity.encryptedPrivateKey)
            bindBytes(4, entity.encryptedRecoveryKey)
            bindBytes(5, entity.privateSignature)
            bindBytes(6, entity.recoverySignature)
            bindBytes(7, entity.salt)
            bindString(8, entity.dekInfo)
            bindString(9, entity.version)
        }
        // Passes the same identifier as the execute call and notifies the table's listeners.
        notifyQueries(1_406_284_377) { emit -> emit("IdentityKeyEntity") }
    }

    fun deleteAll() {
        // No WHERE clause: this removes the keys of every identity.
        driver.execute(-540_417_632, "DELETE FROM IdentityKeyEntity", 0)
        notifyQueries(-540_417_632) { emit -> emit("IdentityKeyEntity") }
    }

    /**
     * Keeps identityId so that each execute binds it afresh. Listeners attach to the whole table,
     * not to one identity, so any key write reruns every getKeys query.
     */
    private inner class KeysQuery<out T : Any>(val identityId: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) = driver.addListener("IdentityKeyEntity", listener = listener)

        override fun removeListener(listener: Query.Listener) = driver.removeListener("IdentityKeyEntity", listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-722_040_614,
            "SELECT identityKeyId, identityId, publicKey, encryptedPrivateKey, encryptedRecoveryKey, privateSignature, recoverySignature, salt, dekInfo, version FROM IdentityKeyEntity WHERE identityId = ?",
            mapper, 1) { bindString(0, identityId) }

        override fun toString(): String = "IdentityKey.sq:getKeys"
    }
}
