/*
 * Keeps the identity in one table and its keys in another, running every read and write inside a
 * database transaction. getIdentity builds the domain Identity from the identity row plus the key
 * rows read by that identity's id. insertIdentity empties both tables before writing, so the store
 * holds at most the last identity inserted.
 */
package app.identity

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.IdentityEntity
import app.sync.IdentityKeyEntity
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key

/**
 * The one stored identity with its keys; an insert replaces both. After clearMasterPassword the
 * identity reads back with an empty master key.
 */
class IdentityDaoImpl(db: SheetActions) : IdentityDao {

    private val database = db
    private val identityQueries = db.identityQueries
    private val keyQueries = db.identityKeyQueries

    /**
     * executeAsOneOrNull gives null when no identity is stored and, per SQLDelight, throws if the
     * query returns more than one row.
     */
    override suspend fun getIdentity(): Identity? = database.transactionWithResultContext {
        identityQueries.getIdentity().executeAsOneOrNull()?.let { identity ->
            Identity(
                identity.identityId,
                identity.masterKey ?: byteArrayOf(),
                keyQueries.getKeys(identity.identityId).executeAsList().map {
                    // Each key row is copied field by field into a Key. The order here must match
                    // Key's constructor, and it differs from IdentityKeyEntity, which has the
                    // identity id second.
                    Key(it.identityKeyId, it.publicKey, it.encryptedPrivateKey, it.encryptedRecoveryKey, it.privateSignature,
                        it.recoverySignature, it.salt, it.dekInfo, it.version)
                }
            )
        }
    }

    override suspend fun insertIdentity(identity: Identity) = database.transactionWithContext {
        // Keys are removed before the identity, the same order deleteAll uses, so keys of an
        // earlier identity do not survive the replacement.
        keyQueries.deleteAll()
        identityQueries.deleteAll()
        identityQueries.insertIdentity(IdentityEntity(identity.identityId, identity.masterKey))
        // An identity with an empty key list is stored with no key rows at all.
        identity.keys.forEach {
            keyQueries.insertKey(
                IdentityKeyEntity(it.identityKeyId, identity.identityId, it.publicKey, it.encryptedPrivateKey,
                    it.encryptedRecoveryKey, it.privateSignature, it.recoverySignature, it.salt, it.dekInfo, it.version)
            )
        }
    }

    override suspend fun clearMasterPassword() = database.transactionWithContext { identityQueries.clearMasterKey() }

    override suspend fun deleteAll() = database.transactionWithContext {
        keyQueries.deleteAll()
        identityQueries.deleteAll()
    }
}
