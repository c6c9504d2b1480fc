/*
 * Stores at most one organization key together with its list of key items in the local database.
 * Writes run in a transaction that clears the item and key tables before inserting, so the tables
 * hold only the last key and items given. Reads fetch the key row and, only if one exists, attach
 * all item rows to it inside the same transaction.
 */
package app.organization.db

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.OrganizationKeyEntity
import app.sync.OrganizationKeyItemEntity
import com.quarolia.domain.dao.OrganizationKeyDao
import com.quarolia.domain.model.user.OrganizationKey
import com.quarolia.domain.model.user.OrganizationKeyItem

class OrganizationKeyDaoImpl(db: SheetActions) : OrganizationKeyDao {

    private val database = db
    private val keyQueries = db.organizationKeyQueries
    private val itemQueries = db.organizationKeyItemQueries


    /**
     * executeAsOneOrNull yields null when no key row exists, so items are not read at all in that
     * case. SQLDelight's executeAsOneOrNull throws if more than one row matches, which the
     * delete-then-insert writes below keep from happening.
     */
    override suspend fun getOrganizationKey(): OrganizationKey? = database.transactionWithResultContext {
        keyQueries.getOrganizationKey(
            ::organizationKeyToDomain
        ).executeAsOneOrNull()?.run {
            // The items field of the mapped key is replaced with every row of the item table,
            // unfiltered by key, because the tables only ever hold one key's data.
            copy(
                items = itemQueries.getOrganizationKeyItem { itemId, itemType, publicKey, secretPublicKey, type ->
                    OrganizationKeyItem(
                        itemId = itemId,
                        itemType = itemType,
                        publicKey = publicKey,
                        secretPublicKey = secretPublicKey,
                        type = type
                    )
                }.executeAsList()
            )
        }
    }

    /**
     * Either argument may be null. A null key still clears the key table, and items written
     * without a key are ignored by getOrganizationKey, which returns null.
     */
    override suspend fun insertOrganizationKey(
        key: OrganizationKey?,
        items: List<OrganizationKeyItem>?
    ) {
        database.transactionWithContext {
            itemQueries.deleteAll()
            keyQueries.deleteAll()

            key?.apply {
                keyQueries.insertOrganizationKey(
                    OrganizationKeyEntity(
                        encryptedItemPrivateKey = encryptedItemPrivateKey,
                        encryptedSecretPrivateKey = encryptedSecretPrivateKey,
                        itemPublicKey = itemPublicKey,
                        itemSecretSignature = itemSecretSignature,
                        itemSignature = itemSignature,
                        organizationUuid = organizationUuid,
                        secretPublicKey = secretPublicKey,
                        secretSignature = secretSignature,
                        uuid = uuid
                    )
                )
            }

            items?.forEach {
                itemQueries.insertOrganizationKeyItem(
                    OrganizationKeyItemEntity(
                        itemId = it.itemId,
                        itemType = it.itemType,
                        publicKey = it.publicKey,
                        secretPublicKey = it.secretPublicKey,
                        type = it.type
                    )
                )
            }
        }
    }

    override suspend fun deleteAll() {
        database.transactionWithContext {
            itemQueries.deleteAll()
            keyQueries.deleteAll()
        }
    }
}
