/*
 * Decrypts server item responses into Tree, CatalogData, Locker or StorageValue lists by
 * unwrapping a chain of keys. An identity's private key is first opened with its master key by the
 * symmetric cypher. That key, or an item private key it unseals, opens the item's sealed value
 * key, and the value key decrypts the base64 item value into JSON. The JSON is decoded with one
 * lenient Json instance. Items with an itemKey take the extra item-private-key step, while items
 * without one open the value key with the caller's key directly. The class also signs and verifies
 * items and encrypts local strings with a database key that is kept sealed in preferences; methods
 * taking an Identity read only its first key.
 */
package locker.crypto

import signature.SignatureMessages
import util.UuidGenerator
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.RandomKeyGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.ItemType
import com.quarolia.selsanix.remote.response.item.StatusType
import com.quarolia.domain.model.locker.CatalogData
import com.quarolia.domain.model.locker.GroupKey
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.PemKeyPair
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.mapToRole
import api.ApiClient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Besides the injected collaborators, the only persistent state this class touches is the
 * "DB_CRYPTO_KEY" preference. Of the two SealedBoxCypher instances, sealedBoxCypher is used only
 * by getKeyPairFromKeychain, and ed25519Cypher handles every other seal and unseal.
 */
internal class ItemCryptoImpl(
    private val ed25519Cypher: SealedBoxCypher,
    private val sealedBoxCypher: SealedBoxCypher,
    private val cypher: SymmetricCypher,
    private val keyGenerator: RandomKeyGenerator,
    private val base64: CBase64,
    private val signer: Signer,
    private val jsonValidator: ApiClient,
    private val logger: LogHelper,
    private val preferences: Preferences,
) : CryptoUtils {
    /**
     * Only decodeFromString is called on this instance here. ignoreUnknownKeys lets server JSON
     * carry fields the models lack, and explicitNulls = false lets nullable properties be absent
     * and read as null.
     */
    private val json =
        Json {
            explicitNulls = false
            ignoreUnknownKeys = true
            encodeDefaults = false
        }

    /**
     * The presence of itemKey chooses the key path. For example, with itemKey null the caller's
     * privateKey opens the value key, and publicKey is never used. With an itemKey, the key pair
     * first opens the item private key, which then opens the value key. The second half of the
     * result holds whichever private key opened the value key.
     */
    override fun decryptVaultItemKeys(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<Tree, DecryptedItemKeys> {
        // Decrypt the item key:
        val (jsonValue, itemKeys) =
            if (response.itemKey == null) {
                decryptWithValueKey(response, privateKey)
            } else {
                decryptWithItemKey(response, privateKey, publicKey)
            }
        // Decrypt the value to a Tree
        jsonValidator.validate(jsonValue)
        // The JSON goes through jsonValidator first; decodeFromString throws a
        // SerializationException when the text does not fit Tree.
        val locker = json.decodeFromString<Tree>(jsonValue)
        return Pair(locker, itemKeys)
    }

    /**
     * Encrypts [keyBytes] with the public key of the identity's first key.
     */
    override fun unwrapKey(
        identity: Identity,
        keyBytes: ByteArray,
    ): ByteArray {
        // Sealing needs only the public key, so the master key is never decrypted here. first()
        // throws NoSuchElementException when the identity has no keys.
        val publicKey = identity.keys.first().publicKey
        return ed25519Cypher.encrypt(keyBytes, publicKey)
    }

    /**
     * Unlike decryptVaultItemKeys, this ignores itemKey and always treats privateKey as the key
     * that opens the value key. The returned keys pair the value key with that same privateKey.
     */
    override fun decryptItem(
        response: ItemResponse,
        privateKey: ByteArray,
    ): Pair<Tree, DecryptedItemKeys> {
        // Decrypt the value key
        val valueKey = decryptValueKey(response, privateKey)
        // Decrypt the Tree
        val encryptedValue = base64.decode(response.value)
        val jsonValue = cypher.decrypt(encryptedValue, valueKey).decodeToString()
        val keys = DecryptedItemKeys(valueKey, privateKey)
        // Deserialize the JSON object
        jsonValidator.validate(jsonValue)
        val encryptedTree: Tree = json.decodeFromString(jsonValue)
        return Pair(encryptedTree, keys)
    }

    /**
     * Decrypts the data with user's private key and request's private key
     */
    override fun getKeyPair(value: StorageValue, identity: Identity): PemKeyPair {
        val key = identity.keys.first()
        val encryptedData = base64.decode(value.value)
        // The identity's private key is stored encrypted under its master key and must be opened
        // before the pair can unseal the stored value. The decrypted text is JSON for a
        // PemKeyPair.
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        val keyPair = KeyPair(privateKey, key.publicKey)
        val decryptedData = ed25519Cypher.decrypt(encryptedData, keyPair).decodeToString()
        return json.decodeFromString(decryptedData)
    }

    /**
     * Encrypts a value with the database key derived from the identity.
     */
    override fun encryptWithIdentity(
        identity: Identity,
        value: String,
    ): String {
        // deriveDatabaseKey may create and persist the database key on this call. The base64
        // output is what decryptString expects back.
        val key = deriveDatabaseKey(identity)
        val message = value.toByteArray()
        val encryptedItem = cypher.encrypt(message, key)
        return base64.encodeToString(encryptedItem)
    }

    /**
     * Decrypts an item into its [CatalogData].
     */
    override fun encryptItem(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<CatalogData, DecryptedItemKeys> {
        // Decrypt the file key:
        val (jsonFile, itemKeys) =
            if (response.itemKey == null) {
                // This uses the same branching as decryptVaultItemKeys, but the JSON is decoded
                // into CatalogData without the jsonValidator step.
                decryptWithValueKey(response, privateKey)
            } else {
                decryptWithItemKey(response, privateKey, publicKey)
            }
        // Deserialize the JSON object
        val encryptedFile: CatalogData = json.decodeFromString(jsonFile)
        return Pair(encryptedFile, itemKeys)
    }

    /**
     * Returns the item private key and the secret key. The secret key is sealed to the identity's
     * own key pair, not to the item key.
     */
    override fun decryptItemWithIdentity(
        response: ItemResponse,
        identity: Identity,
    ): Pair<ByteArray, ByteArray> {
        val key = identity.keys.first()
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        // This runs before the null check below. When itemKey is null, the item private key comes
        // from keys[0], and the method still throws NullPointerException at the next step.
        val itemPrivateKey = decryptItemPrivateKey(response, privateKey, key.publicKey)
        val encryptedSecretPrivateKey =
            response.itemKey?.encryptedSecretPrivateKey?.let { base64.decode(it) }
                ?: throw NullPointerException("encryptedSecretPrivateKey can't be null")
        val keyPair =
            KeyPair(privateKey, key.publicKey)
        val secretKey =
            ed25519Cypher.decrypt(encryptedSecretPrivateKey, keyPair)
        return Pair(itemPrivateKey, secretKey)
    }

    /**
     * Decrypts the item private key with the given key pair and decodes the item public key.
     */
    override fun deriveKeys(
        itemPublicKey: String,
        encryptedItemPrivateKey: String,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<ByteArray, ByteArray> {
        // Decrypt the itemPrivateKey
        val encryptedPrivateKey = base64.decode(encryptedItemPrivateKey)
        // Only the private key is unsealed; the item public key is just base64-decoded.
        val keyPair = KeyPair(privateKey, publicKey)
        val itemPrivateKey = ed25519Cypher.decrypt(encryptedPrivateKey, keyPair)
        val itemPublicKeyBytes = base64.decode(itemPublicKey)
        return Pair(itemPrivateKey, itemPublicKeyBytes)
    }

    /**
     * Decrypts an item into its [Locker].
     */
    override fun reencryptItem(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<Locker, DecryptedItemKeys> {
        // Decrypt the file key:
        val (jsonFile, itemKeys) =
            if (response.itemKey == null) {
                // getLockerFromVaultItem calls this as its last fallback. There itemKey is
                // non-null, so the item-key branch is taken.
                decryptWithValueKey(response, privateKey)
            } else {
                decryptWithItemKey(response, privateKey, publicKey)
            }
        val decryptedFile: Locker = json.decodeFromString(jsonFile)
        return Pair(decryptedFile, itemKeys)
    }

    /**
     * Signs the item id, title and content with the user's private key
     */
    override fun buildVaultItem(
        title: String,
        content: String,
        identity: Identity,
        id: String?,
    ): Pair<String, String> {
        val key = identity.keys.first()
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        // A missing id gets a fresh UUID, and it is returned beside the signature so the caller
        // stores the exact id that was signed.
        val itemId = id ?: UuidGenerator.generate()
        // SignatureMessages.build combines id, title and content, so changing any of them after
        // signing makes verification fail.
        val message = SignatureMessages.build(itemId, title, content).toByteArray()
        val itemSignature = signer.sign(message, privateKey, false)
        val itemSignatureBase64 = base64.encodeToString(itemSignature)
        return Pair(itemSignatureBase64, itemId)
    }

    /**
     * Verifies a signature with the signer's public key
     */
    override fun verifySignature(
        message: ByteArray,
        signerPublicKey: ByteArray,
        signature: ByteArray,
    ): Boolean {
        return signer.verify(message, signerPublicKey, signature, true)
    }

    /**
     * Decrypts the value key with [privateKey], then uses the value key to decrypt the item value.
     */
    override fun decryptMetadata(
        response: ItemResponse,
        privateKey: ByteArray,
    ): Pair<Tree, DecryptedItemKeys> {
        // Decrypt the value key
        val valueKey = decryptValueKey(response, privateKey)
        // Decrypt the Tree
        val encryptedValue = base64.decode(response.value)
        // The steps are the same as in decryptItem: validate the JSON, then decode it to Tree,
        // with the keys pairing the value key and the given privateKey.
        val jsonValue = cypher.decrypt(encryptedValue, valueKey).decodeToString()
        val keys = DecryptedItemKeys(valueKey, privateKey)
        jsonValidator.validate(jsonValue)
        val encryptedTree: Tree = json.decodeFromString(jsonValue)
        return Pair(encryptedTree, keys)
    }

    override fun decryptString(
        identity: Identity,
        value: String,
    ): String {
        val key = deriveDatabaseKey(identity)
        val encryptedValue = base64.decode(value)
        // This reverses encryptWithIdentity, and it only succeeds while the same DB_CRYPTO_KEY
        // preference is still stored.
        return cypher.decrypt(encryptedValue, key).decodeToString()
    }

    /**
     * This mirrors getKeyPair but takes the master key, encrypted private key and public key from
     * a Keychain, and unseals with sealedBoxCypher instead of ed25519Cypher.
     */
    override fun getKeyPairFromKeychain(
        value: StorageValue,
        keychain: Keychain,
    ): PemKeyPair {
        val encryptedData = base64.decode(value.value)
        val privateKey = cypher.decrypt(keychain.encryptedPrivateKey, keychain.masterKey)
        val keyPair = KeyPair(privateKey, keychain.publicKey)
        val decryptedData = sealedBoxCypher.decrypt(encryptedData, keyPair).decodeToString()
        return json.decodeFromString(decryptedData)
    }

    override fun reencryptItemWithKey(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<ByteArray, ByteArray> {
        // Applied to a group item, this yields the group's own key pair, which can then open keys
        // that were sealed to the group.
        val itemPrivateKey = decryptItemPrivateKey(response, privateKey, publicKey)
        val itemPublicKey = base64.decode(response.publicKey)
        return Pair(itemPrivateKey, itemPublicKey)
    }

    /**
     * This always takes the item-key path. If itemKey is null, decryptItemPrivateKey falls back to
     * keys[0], which throws IndexOutOfBoundsException on an empty list.
     */
    override fun decryptItemKey(
        response: ItemResponse,
        identity: Identity,
    ): Pair<Locker, DecryptedItemKeys> {
        // Decrypt the locker key:
        val key = identity.keys.first()
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        val (jsonFolder, itemKeys) =
            decryptWithItemKey(
                response,
                privateKey,
                key.publicKey,
            )
        // Deserialize the JSON object
        val folder: Locker = json.decodeFromString(jsonFolder)
        return Pair(folder, itemKeys)
    }

    /**
     * The method tries three sources in order: the user's own accepted key entry, then a key entry
     * shared through a group the caller supplied, then the item's own itemKey with a folderId. It
     * throws when none applies.
     */
    override suspend fun getLockerFromVaultItem(
        response: ItemResponse,
        groups: List<ItemResponse>,
        privateKey: ByteArray,
        publicKey: ByteArray,
        identity: Identity,
    ): Pair<Locker, DecryptedItemKeys> {
        val key = identity.keys.first()
        // Example: if itemKey.identityKeyId is "k1" and the entries hold "k1" and "k2", the
        // intersection is "k1". It is selected only if the user's first key also has identityKeyId
        // "k1"; otherwise the result is null.
        val keyIdentityKeyIds = response.itemKey?.identityKeyId?.let { listOf(it) } ?: listOf()
        val reservedIdentityIds = response.keys.map { it.identityKeyId }
        val selectedReservedIdentityKeyId =
            (keyIdentityKeyIds intersect reservedIdentityIds).firstOrNull { it == key.identityKeyId }
        // The matching entry must also have status ACCEPTED; a pending or other entry falls
        // through to the group lookup.
        val validReservedKey =
            selectedReservedIdentityKeyId?.let { id ->
                response.keys.find { it.identityKeyId == id && it.status == StatusType.ACCEPTED }
            }
        // An accepted key of the user's own identity decrypts the item directly
        if (validReservedKey != null) {
            // decryptItemWithIdentity throws if the item has no encryptedSecretPrivateKey, even
            // though the secret is discarded here.
            val (itemPrivateKey, _) = decryptItemWithIdentity(response, identity)
            // The item private key itself opens the value key, so the keys returned pair the value
            // key with that item key.
            val (jsonValue, itemKeys) = decryptWithValueKey(response, itemPrivateKey)
            val locker: Locker = json.decodeFromString(jsonValue)
            return Pair(locker, itemKeys)
        }
        // Only responses whose type equals the GROUP label take part in the group lookup.
        val groupIds = groups.filter { it.type == ItemType.GROUP.label }
        // This picks the first non-deleted key entry whose folderId is the itemId of one of those
        // groups.
        val validKey =
            response.keys
                .filter { it.deletedAt == null }
                .find { it.folderId != null && groupIds.map { item -> item.itemId }.contains(it.folderId) }
        if (validKey != null) {
            val groupItem = groupIds.find { it.itemId == validKey.folderId }
            if (groupItem == null) {
                // The item id is base64-encoded before it goes into the error log.
                val id = base64.encodeToString(response.itemId.toByteArray())
                logger.e("No valid decryption key was found $id")
                throw Exception("No valid decryption key was found")
            }
            // The user's keys open the group's item private key, and the group public key is
            // paired with it. That group pair is what the member entry's keys are sealed to.
            var (decryptedPrivateKey, decryptedPublicKey) = reencryptItemWithKey(groupItem, privateKey, publicKey)
            // The member entry's item private key is unsealed with the group pair, and it later
            // opens this item's value key.
            val itemPrivateKey = ed25519Cypher.decrypt(base64.decode(validKey.encryptedItemPrivateKey), KeyPair(decryptedPrivateKey, decryptedPublicKey))
            val decryptedSecrets =
                validKey.encryptedSecretPrivateKey?.let {
                    ed25519Cypher.decrypt(
                        encryptedData = base64.decode(it) ?: throw NullPointerException("encryptedSecretPrivateKey can't be null"),
                        keyPair = KeyPair(decryptedPrivateKey, decryptedPublicKey),
                    )
                } ?: throw NullPointerException("encryptedSecretPrivateKey can't be null")
            val (decryptedItem, keys) = decryptWithValueKey(response, itemPrivateKey)
            val locker = json.decodeFromString<Locker>(decryptedItem)
            // The decrypted Locker is copied with the group's title and a GroupKey built
            // positionally from the member entry. The role comes from the first ACL, or is null
            // when there are none, and the unsealed secret is added as well.
            val lockerWithFolderDetail =
                locker.copy(
                    groupTitle = groupItem.itemDetails?.title,
                    groupKey =
                        GroupKey(
                            validKey.identityKeyId,
                            validKey.encryptedItemPrivateKey,
                            validKey.itemSignature,
                            validKey.sharerSignature,
                            validKey.version,
                            validKey.dekInfo,
                            validKey.encryptedSecretPrivateKey,
                            null,
                            null,
                            null,
                            validKey.folderId,
                            if (validKey.itemAcls.isNotEmpty()) {
                                validKey.itemAcls.first().mapToRole()
                            } else {
                                null
                            },
                            decryptedSecrets,
                            if (groupItem.itemKey?.identityKeyId != null) {
                                groupItem.itemKey.identityKeyId
                            } else {
                                // When the group's itemKey has no identityKeyId, its
                                // sharerIdentityKeyId is used. Failing that, the identityKeyId of
                                // the first group entry whose sharerEmail equals its email is
                                // used, or null.
                                groupItem.itemKey?.sharerIdentityKeyId ?: groupItem.keys.firstOrNull { it.sharerEmail == it.email }?.identityKeyId
                            },
                        ),
                )
            return lockerWithFolderDetail to keys
        }
        // The last fallback decrypts through the item's own itemKey, but only when it carries a
        // folderId. Otherwise the item id is logged and an exception is thrown.
        if (response.itemKey?.folderId != null) {
            return reencryptItem(response, privateKey, publicKey)
        } else {
            val id = base64.encodeToString(response.itemId.toByteArray())
            logger.e("No valid decryption key was found $id")
            throw Exception("No valid decryption key was found")
        }
    }

    /**
     * This is the same as decryptItemKey except that the JSON is a list decoded with
     * ListSerializer into StorageValue entries, with no jsonValidator step.
     */
    override fun decryptItemMetadata(
        response: ItemResponse,
        identity: Identity,
    ): Pair<List<StorageValue>, DecryptedItemKeys> {
        // Decrypt the locker key:
        val key = identity.keys.first()
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        val (jsonFolder, itemKeys) =
            decryptWithItemKey(
                response,
                privateKey,
                key.publicKey,
            )
        // Deserialize the JSON object
        val storage: List<StorageValue> = json.decodeFromString(ListSerializer(StorageValue.serializer()), jsonFolder)
        return Pair(storage, itemKeys)
    }

    /**
     * The child item's value key is sealed to the group's item private key, so that key is
     * unsealed first with the identity's key pair. The returned keys pair the child's value key
     * with the group's item private key.
     */
    override fun mergeItemKeys(
        response: ItemResponse,
        groupResponse: ItemResponse,
        identity: Identity,
    ): Pair<Tree, DecryptedItemKeys> {
        // A group without an itemKey cannot provide its private key, so this throws before any
        // decryption starts.
        val itemKey = groupResponse.itemKey ?: throw Exception("Parent itemKey is null!")
        val encryptedPrivateKey = base64.decode(itemKey.encryptedItemPrivateKey)
        val privateKey = cypher.decrypt(identity.keys.first().encryptedPrivateKey, identity.masterKey)
        val keypair =
            KeyPair(
                privateKey,
                identity.keys.first().publicKey,
            )
        val itemPrivateKey = ed25519Cypher.decrypt(encryptedPrivateKey, keypair)
        val valueKey = decryptValueKey(response, itemPrivateKey)
        // Decrypt the value
        val jsonValue = cypher.decrypt(base64.decode(response.value), valueKey).decodeToString()
        val keys = DecryptedItemKeys(valueKey, itemPrivateKey)
        // Deserialize the JSON object
        jsonValidator.validate(jsonValue)
        val item: Tree = json.decodeFromString(jsonValue)
        return Pair(item, keys)
    }

    /**
     * Decrypts the item private key with [privateKey] and [publicKey], then uses it to decrypt the value key, which decrypts the item value.
     */
    private fun decryptWithItemKey(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): Pair<String, DecryptedItemKeys> {
        // Decrypt the item key with the given key pair
        val itemPrivateKey = decryptItemPrivateKey(response, privateKey, publicKey)
        // Decrypt the value key with the item private key and item's public key
        val valueKey = decryptValueKey(response, itemPrivateKey)
        // Decrypt the value
        val encryptedValue = base64.decode(response.value)
        val jsonValue = cypher.decrypt(encryptedValue, valueKey).decodeToString()
        // The second key returned is the item private key, not the caller's privateKey.
        return Pair(jsonValue, DecryptedItemKeys(valueKey, itemPrivateKey))
    }

    /**
     * If an item doesn't have [itemKey] use [valueKey] to decrypt itemValue
     */
    private fun decryptWithValueKey(
        response: ItemResponse,
        privateKey: ByteArray,
    ): Pair<String, DecryptedItemKeys> {
        // Decrypt the value key without itemKey, use user's private key and item's public key
        val valueKey = decryptValueKey(response, privateKey)
        // Decrypt the file
        val encryptedValue = base64.decode(response.value)
        val jsonFile = cypher.decrypt(encryptedValue, valueKey).decodeToString()
        // Here the caller's privateKey itself opened the value key, so it is returned as the
        // item-side key.
        return Pair(jsonFile, DecryptedItemKeys(valueKey, privateKey))
    }

    /**
     * Decrypts the item private key from the item key, or else from the first key entry, with [privateKey] and [publicKey].
     */
    private fun decryptItemPrivateKey(
        response: ItemResponse,
        privateKey: ByteArray,
        publicKey: ByteArray,
    ): ByteArray {
        // The itemKey entry wins. Only when itemKey is null is keys[0] used, which throws
        // IndexOutOfBoundsException when there are no key entries.
        val encryptedItemPrivateKey =
            response.itemKey?.encryptedItemPrivateKey
                ?: response.keys[0].encryptedItemPrivateKey
        val encryptedKey = base64.decode(encryptedItemPrivateKey)
        val keyPair = KeyPair(privateKey, publicKey)
        return ed25519Cypher.decrypt(encryptedKey, keyPair)
    }

    /**
     * Decrypts the server encrypted [valueKey] of a [response] with the [privateKey].
     */
    private fun decryptValueKey(
        response: ItemResponse,
        privateKey: ByteArray,
    ): ByteArray {
        val encryptedValueKey = base64.decode(response.encryptedValueKey)
        // The key pair combines the given private key with the item's own base64 public key from
        // the response, not a public key the caller passes in.
        val keyPair = KeyPair(privateKey, base64.decode(response.publicKey))
        return ed25519Cypher.decrypt(encryptedValueKey, keyPair)
    }

    /*
     Derive a key from an identity to be used to encrypt and decrypt sensitive private values in the DB
    */
    private fun deriveDatabaseKey(identity: Identity): ByteArray {
        val key = identity.keys.first()
        val masterKey = identity.masterKey
        // The private key is needed on every call because only the sealed form of the database key
        // is persisted.
        val privateKey = cypher.decrypt(key.encryptedPrivateKey, masterKey)

        var dbKey = preferences.getString("DB_CRYPTO_KEY")
        // When the stored string is empty, a new key is generated, sealed to the identity's public
        // key, base64-encoded and saved. If the preference is replaced, strings encrypted under
        // the earlier key no longer decrypt.
        if (dbKey.isEmpty()) {
            // First time derivation
            val newDbKey = keyGenerator.generate32Key()
            dbKey = base64.encodeToString(ed25519Cypher.encrypt(newDbKey, key.publicKey))
            preferences.setString("DB_CRYPTO_KEY", dbKey)
        }
        // The identity's own (Ed25519) key pair opens the sealed database key.
        val derivedKeyPair = KeyPair(privateKey, key.publicKey)
        // Nothing is cached, so every encryptWithIdentity and decryptString call unseals the
        // stored key again.
        return ed25519Cypher.decrypt(base64.decode(dbKey), derivedKeyPair)
    }
}
