/*
 * Builds encrypted, signed vault items and their key envelopes for several cases: a personal item,
 * an organization item, an organization root folder, temporary items keyed to a supplied identity
 * or locker key, and an options item. The builders share one pattern. Two fresh 32-byte random
 * keys encrypt the value and an empty secret with the symmetric cypher. Those keys are sealed to
 * the public keys of an item key pair and a signing key pair, and the private halves of those
 * pairs are sealed to the identity, folder or organization keys that must open them. Each
 * ciphertext is then signed by the editor's identity key and by the key pairs it belongs to, while
 * updateItem and optionItemFieldsRecovery replace only a few fields of an existing Item through
 * copy.
 */
package vault.item

import datetime.Formats
import datetime.Timestamp
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import com.quarolia.domain.errors.EmptyIdentityKeysException
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemKey
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.items.VaultItem
import com.quarolia.domain.model.items.toJson
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.share.IdentityKeyPair
import com.quarolia.domain.model.user.OrganizationKey
import com.quarolia.domain.util.randomUUID

import java.security.SecureRandom

/**
 * Holds only the four cryptographic collaborators and no mutable state, so its methods can be
 * called in any order, and each call draws its own random keys. The key pair generator supplies
 * the item and signing key pairs, and the symmetric cypher encrypts values and unlocks the
 * identity private key. The sealed box cypher seals keys to public keys, and the signer produces
 * every signature.
 */
class VaultItemFactory(
    private val keyPairGenerator: KeyPairGenerator,
    private val symmetricCypher: SymmetricCypher,
    private val ed25519Cypher: SealedBoxCypher,
    private val signer: Signer,
) : ItemFactory {

    /**
     * Creates a personal item whose keys open through the identity's first key. The value key
     * encrypts the value and is sealed to itemKeyPair.publicKey, and itemKeyPair.privateKey is
     * sealed to identity.keys[0].publicKey inside the ItemKey. Likewise the secret key encrypts an
     * empty payload and is sealed to a freshly generated signing key pair, whose private key is
     * also sealed to the identity key. Holding the identity private key is therefore enough to
     * walk the chain down to both plaintexts.
     */
    override fun createItem(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        folderId: String?,
        itemKeyPair: KeyPair,
    ): Item {
        // The guard must run before any identity.keys[0] access below, so an empty key list raises
        // the domain exception instead of an index error.
        if (identity.keys.isEmpty()) {
            throw EmptyIdentityKeysException
        }
        // Fresh 32-byte key that encrypts the item value; the item keeps it only in sealed form,
        // as encryptedValueKey.
        val decryptedValueKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        // Separate 32-byte key for the secret part, so the value and the secret each have their
        // own key and envelope.
        val decryptedSecretKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        // New signing key pair dedicated to the secret: its public key becomes secretPublicKey and
        // its private key signs the encrypted secret.
        val keyPair = keyPairGenerator.generateSigningKeyPair()
        // Seals the item private key to the identity's public key; this ciphertext becomes
        // ItemKey.encryptedItemPrivateKey and is signed below by both the item key and the
        // identity key.
        val keyEncryptedForItem = ed25519Cypher
            .encrypt(itemKeyPair.privateKey, identity.keys[0].publicKey)
        // Seals the secret key pair's private key to the same identity public key, giving
        // ItemKey.encryptedSecretPrivateKey.
        val signingKeyEncryptedPrivateKey = ed25519Cypher
            .encrypt(keyPair.privateKey, identity.keys[0].publicKey)
        // Unlocks the identity's private key with the master key; this plaintext key produces
        // every editor and sharer signature in the returned item.
        val decryptedIdentityPrivateKey = symmetricCypher.decrypt(
            encryptedData = identity.keys[0].encryptedPrivateKey,
            key = identity.masterKey,
        )
        // The ciphertext produced here is what editorSignature and valueSignature cover, so any
        // later change of value must re-sign both, as updateItem does.
        val encryptedValue = symmetricCypher.encrypt(
            value = value,
            key = decryptedValueKey,
        )
        // The secret payload is an empty byte array; only its ciphertext, stored as secret, is
        // signed three times, by the secret key pair, the identity and the item key.
        val encryptedAAD = symmetricCypher.encrypt(
            value = ByteArray(0),
            key = decryptedSecretKey,
        )

        // valueVersion and secretVersion each call Timestamp.now() separately, so the two strings
        // can differ if the clock moves between the calls. No organization fields are set in this
        // variant.
        return Item(
            itemId = itemId,
            identityKeyId = identity.keys[0].identityKeyId,
            value = encryptedValue,
            valueVersion = Formats.Default.formatter.format(Timestamp.now()),
            encryptedValueKey = ed25519Cypher.encrypt(
                value = decryptedValueKey,
                publicKey = itemKeyPair.publicKey,
            ),
            type = type,
            publicKey = itemKeyPair.publicKey,
            editorSignature = signer.sign(encryptedValue, decryptedIdentityPrivateKey),
            valueSignature = signer.sign(encryptedValue, itemKeyPair.privateKey),
            version = PROTOCOL_VERSION,
            secret = encryptedAAD,
            encryptedSecretKey = ed25519Cypher
                .encrypt(decryptedSecretKey, keyPair.publicKey),
            secretPublicKey = keyPair.publicKey,
            secretSignature = signer.sign(
                encryptedAAD,
                keyPair.privateKey,
            ),
            secretEditorSignature = signer.sign(
                encryptedAAD,
                decryptedIdentityPrivateKey,
            ),
            valueSecretSignature = signer.sign(
                encryptedAAD,
                itemKeyPair.privateKey,
            ),
            secretVersion = Formats.Default.formatter.format(Timestamp.now()),
            itemKey = ItemKey(
                identityKeyId = identity.keys[0].identityKeyId,
                encryptedItemPrivateKey = keyEncryptedForItem,
                itemSignature = signer.sign(
                    keyEncryptedForItem,
                    itemKeyPair.privateKey,
                ),
                sharerSignature = signer.sign(
                    keyEncryptedForItem,
                    decryptedIdentityPrivateKey,
                ),
                version = PROTOCOL_VERSION,
                dekInfo = SYMMETRIC_CIPHER_ALGO,
                encryptedSecretPrivateKey = signingKeyEncryptedPrivateKey,
                itemSecretSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    itemKeyPair.privateKey,
                ),
                secretSharerSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    decryptedIdentityPrivateKey,
                ),
                secretSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    keyPair.privateKey,
                ),
                folderId = folderId,
            ),
            dekInfo = SYMMETRIC_CIPHER_ALGO,
        )
    }

    /**
     * Organization variant of createItem. The item private key is sealed twice: to
     * rootFolderKeyPair.publicKey for the ItemKey and to organizationKey.itemPublicKey for the
     * organization field. The secret signing private key is likewise sealed to
     * rootFolderSecretKeyPair.publicKey and to organizationKey.secretPublicKey. Nothing is sealed
     * to the identity's public key here; the identity supplies only its key id and its signatures,
     * and folderId is non-null.
     */
    override fun createItemB2B(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        organizationKey: OrganizationKey,
        rootFolderKeyPair: KeyPair,
        rootFolderSecretKeyPair: KeyPair,
        folderId: String,
        itemKeyPair: KeyPair,
    ): Item {
        // Checked first because identity.keys[0] is read below for the key id and the encrypted
        // private key.
        if (identity.keys.isEmpty()) {
            throw EmptyIdentityKeysException
        }
        // Same fresh value key and secret key scheme as createItem.
        val decryptedValueKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        val decryptedSecretKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        // Signing key pair for the secret; its private key is sealed twice below.
        val keyPair = keyPairGenerator.generateSigningKeyPair()
        // Item private key for the root folder path, stored in itemKey.encryptedItemPrivateKey
        // while itemKey.identityKeyId still names the identity's first key.
        val keyEncryptedForRootFolderItem = ed25519Cypher
            .encrypt(itemKeyPair.privateKey, rootFolderKeyPair.publicKey)
        // Item private key for the organization, stored as organizationEncryptedItemPrivateKey and
        // signed only by the identity.
        val keyEncryptedForItem = ed25519Cypher
            .encrypt(itemKeyPair.privateKey, organizationKey.itemPublicKey)
        // Secret signing private key sealed to the root folder's secret public key, becoming
        // itemKey.encryptedSecretPrivateKey.
        val keyEncryptedForRootFolderKey = ed25519Cypher
            .encrypt(keyPair.privateKey, rootFolderSecretKeyPair.publicKey)
        // Secret signing private key sealed to the organization's secret public key, stored as
        // organizationEncryptedSecretPrivateKey.
        val keyEncryptedForSecretKey = ed25519Cypher
            .encrypt(keyPair.privateKey, organizationKey.secretPublicKey)
        // Decrypted identity private key; it signs the value, the secret and every sealed key
        // envelope as editor or sharer.
        val decryptedIdentityPrivateKey = symmetricCypher.decrypt(
            encryptedData = identity.keys[0].encryptedPrivateKey,
            key = identity.masterKey,
        )
        val encryptedValue = symmetricCypher.encrypt(
            value = value,
            key = decryptedValueKey,
        )
        val encryptedAAD = symmetricCypher.encrypt(
            value = ByteArray(0),
            key = decryptedSecretKey,
        )

        // Same value and secret fields as createItem, plus organization fields.
        // organizationItemSignature and organizationSecretSignature carry only the identity's
        // signature, whereas the ItemKey envelopes are also signed by the item key and the secret
        // key.
        return Item(
            itemId = itemId,
            identityKeyId = identity.keys[0].identityKeyId,
            value = encryptedValue,
            valueVersion = Formats.Default.formatter.format(Timestamp.now()),
            encryptedValueKey = ed25519Cypher.encrypt(
                value = decryptedValueKey,
                publicKey = itemKeyPair.publicKey,
            ),
            type = type,
            publicKey = itemKeyPair.publicKey,
            editorSignature = signer.sign(encryptedValue, decryptedIdentityPrivateKey),
            valueSignature = signer.sign(encryptedValue, itemKeyPair.privateKey),
            version = PROTOCOL_VERSION,
            secret = encryptedAAD,
            encryptedSecretKey = ed25519Cypher
                .encrypt(decryptedSecretKey, keyPair.publicKey),
            secretPublicKey = keyPair.publicKey,
            secretSignature = signer.sign(encryptedAAD, keyPair.privateKey),
            secretEditorSignature = signer.sign(encryptedAAD, decryptedIdentityPrivateKey),
            valueSecretSignature = signer.sign(encryptedAAD, itemKeyPair.privateKey),
            secretVersion = Formats.Default.formatter.format(Timestamp.now()),
            organizationKeyUuid = organizationKey.uuid,
            organizationEncryptedItemPrivateKey = keyEncryptedForItem,
            organizationItemSignature = signer.sign(
                keyEncryptedForItem,
                decryptedIdentityPrivateKey,
            ),
            organizationSecretSignature = signer.sign(
                keyEncryptedForSecretKey,
                decryptedIdentityPrivateKey,
            ),
            itemKey = ItemKey(
                identityKeyId = identity.keys[0].identityKeyId,
                encryptedItemPrivateKey = keyEncryptedForRootFolderItem,
                itemSignature = signer.sign(
                    keyEncryptedForRootFolderItem,
                    itemKeyPair.privateKey,
                ),
                sharerSignature = signer.sign(
                    keyEncryptedForRootFolderItem,
                    decryptedIdentityPrivateKey,
                ),
                version = PROTOCOL_VERSION,
                dekInfo = SYMMETRIC_CIPHER_ALGO,
                encryptedSecretPrivateKey = keyEncryptedForRootFolderKey,
                itemSecretSignature = signer.sign(
                    keyEncryptedForRootFolderKey,
                    itemKeyPair.privateKey,
                ),
                secretSharerSignature = signer.sign(
                    keyEncryptedForRootFolderKey,
                    decryptedIdentityPrivateKey,
                ),
                secretSignature = signer.sign(
                    keyEncryptedForRootFolderKey,
                    keyPair.privateKey,
                ),
                folderId = folderId,
            ),
            organizationEncryptedSecretPrivateKey = keyEncryptedForSecretKey,
            dekInfo = SYMMETRIC_CIPHER_ALGO,
        )
    }

    /**
     * Creates an organization's root folder: an ItemType.FOLDER whose encrypted value and secret
     * are both empty. It generates its own value key pair and secret key pair instead of taking an
     * item key pair. Each private key is sealed three ways: to the identity's first public key for
     * itemKey, to organizationKey's item or secret public key for the organization fields, and to
     * the master item found in organizationKey.items for the organizationKey ItemKey. It throws
     * EmptyIdentityKeysException with no identity keys, and NoSuchElementException when no
     * organization item has the fallback type.
     */
    override fun createRootItem(
        itemId: String,
        organizationKey: OrganizationKey,
        identity: Identity,
    ): Item {
        if (identity.keys.isEmpty()) {
            throw EmptyIdentityKeysException
        }
        // Root keys: a 32-byte value key with a signing key pair for the value side, and the same
        // two for the secret side.
        val rootValueKey = ByteArray(32).apply { SecureRandom().nextBytes(this) }
        val rootValueKeyPair = keyPairGenerator.generateSigningKeyPair()
        val rootSecretKey = ByteArray(32).apply { SecureRandom().nextBytes(this) }
        val rootSecretKeyPair = keyPairGenerator.generateSigningKeyPair()
        // Value private key sealed to the identity; it becomes itemKey.encryptedItemPrivateKey.
        val keyEncryptedForValueKey = ed25519Cypher
            .encrypt(rootValueKeyPair.privateKey, identity.keys[0].publicKey)
        // Value private key sealed to the organization's item public key; it becomes
        // organizationEncryptedItemPrivateKey.
        val rootKeyValueSigningKeyEncryptedForItem = ed25519Cypher
            .encrypt(rootValueKeyPair.privateKey, organizationKey.itemPublicKey)
        // Secret private key sealed to the identity; it becomes itemKey.encryptedSecretPrivateKey.
        val rootKeyEncryptedForSiningKey = ed25519Cypher
            .encrypt(rootSecretKeyPair.privateKey, identity.keys[0].publicKey)
        // Secret private key sealed to the organization's secret public key; it becomes
        // organizationEncryptedSecretPrivateKey.
        val rootKeySecretKeyEncryptedForSecret = ed25519Cypher
            .encrypt(rootSecretKeyPair.privateKey, organizationKey.secretPublicKey)
        // first throws NoSuchElementException if no item has itemType equal to
        // FALLBACK_ITEM_TYPE_VALUE; if several match, the earliest in list order is used.
        val organizationMasterKeyItem = organizationKey
            .items
            .first { it.itemType == FALLBACK_ITEM_TYPE_VALUE }
        // Value private key sealed to the master item's public key; it becomes
        // encryptedItemPrivateKey of the organizationKey ItemKey.
        val originalFolderF0EncryptedForF0Key = ed25519Cypher
            .encrypt(rootValueKeyPair.privateKey, organizationMasterKeyItem.publicKey)
        // Secret private key sealed to the master item's secret public key; it becomes that
        // ItemKey's encryptedSecretPrivateKey.
        val originalFolderF0SecretKeyEncryptedForF0SecretKey = ed25519Cypher
            .encrypt(rootSecretKeyPair.privateKey, organizationMasterKeyItem.secretPublicKey)
        val decryptedIdentityPrivateKey = symmetricCypher.decrypt(
            encryptedData = identity.keys[0].encryptedPrivateKey,
            key = identity.masterKey,
        )
        // An empty array is encrypted for the value; the ciphertext still receives editor and
        // value signatures like any other item.
        val encryptedValue = symmetricCypher.encrypt(
            value = byteArrayOf(),
            key = rootValueKey,
        )
        val encryptedAAD = symmetricCypher.encrypt(
            value = byteArrayOf(),
            key = rootSecretKey,
        )
        // The master item's id is stored as folderId of the organizationKey ItemKey, linking the
        // root to that item.
        val organizationMasterKeyId = organizationMasterKeyItem.itemId
        // Identity signatures over the two organization envelopes, stored as
        // organizationItemSignature and organizationSecretSignature.
        val organizationKeyItemPublicKeySignedByIdentity = signer.sign(
            message = rootKeyValueSigningKeyEncryptedForItem,
            key = decryptedIdentityPrivateKey,
        )
        val organizationKeySecretPublicKeySignedByIdentity = signer.sign(
            message = rootKeySecretKeyEncryptedForSecret,
            key = decryptedIdentityPrivateKey,
        )
        // Identity signature over the master-item value envelope; it fills sharerSignature of the
        // organizationKey ItemKey.
        val originalFolderOrganizationMasterId = signer.sign(
            message = originalFolderF0EncryptedForF0Key,
            key = decryptedIdentityPrivateKey,
        )
        // Identity signature over the master-item secret envelope, used as secretSharerSignature.
        val originalFolderF0SecretKeyEncryptedForF0SecretKeySignedByIdentity = signer.sign(
            message = originalFolderF0SecretKeyEncryptedForF0SecretKey,
            key = decryptedIdentityPrivateKey,
        )
        // Signature by the root secret private key over the master-item secret envelope, used as
        // secretSignature.
        val originalFolderF0SigningKey = signer.sign(
            message = originalFolderF0SecretKeyEncryptedForF0SecretKey,
            key = rootSecretKeyPair.privateKey,
        )
        // Besides itemKey and the organization fields, this item carries an organizationKey
        // ItemKey whose identityKeyId is a fixed constant string, not an identity key id. Both
        // ItemKeys use ITEM_KEY_TYPE as dekInfo, which holds the same value as
        // SYMMETRIC_CIPHER_ALGO. itemKey sets no folderId here.
        return Item(
            itemId = itemId,
            identityKeyId = identity.keys[0].identityKeyId,
            value = encryptedValue,
            valueVersion = Formats.Default.formatter.format(Timestamp.now()),
            encryptedValueKey = ed25519Cypher
                .encrypt(rootValueKey, rootValueKeyPair.publicKey),
            type = ItemType.FOLDER,
            publicKey = rootValueKeyPair.publicKey,
            editorSignature = signer.sign(
                message = encryptedValue,
                key = decryptedIdentityPrivateKey,
            ),
            valueSignature = signer.sign(
                message = encryptedValue,
                key = rootValueKeyPair.privateKey,
            ),
            version = PROTOCOL_VERSION,
            secret = encryptedAAD,
            encryptedSecretKey = ed25519Cypher
                .encrypt(rootSecretKey, rootSecretKeyPair.publicKey),
            secretPublicKey = rootSecretKeyPair.publicKey,
            secretSignature = signer.sign(
                message = encryptedAAD,
                key = rootSecretKeyPair.privateKey,
            ),
            secretEditorSignature = signer.sign(
                message = encryptedAAD,
                key = decryptedIdentityPrivateKey,
            ),
            valueSecretSignature = signer.sign(
                message = encryptedAAD,
                key = rootValueKeyPair.privateKey,
            ),
            secretVersion = Formats.Default.formatter.format(Timestamp.now()),
            organizationKeyUuid = organizationKey.uuid,
            organizationEncryptedItemPrivateKey = rootKeyValueSigningKeyEncryptedForItem,
            organizationItemSignature = organizationKeyItemPublicKeySignedByIdentity,
            organizationSecretSignature = organizationKeySecretPublicKeySignedByIdentity,
            itemKey = ItemKey(
                identityKeyId = identity.keys[0].identityKeyId,
                encryptedItemPrivateKey = keyEncryptedForValueKey,
                itemSignature = signer.sign(
                    message = keyEncryptedForValueKey,
                    key = rootValueKeyPair.privateKey,
                ),
                sharerSignature = signer.sign(
                    message = keyEncryptedForValueKey,
                    key = decryptedIdentityPrivateKey,
                ),
                version = PROTOCOL_VERSION,
                dekInfo = ITEM_KEY_TYPE,
                encryptedSecretPrivateKey = rootKeyEncryptedForSiningKey,
                itemSecretSignature = signer.sign(
                    message = rootKeyEncryptedForSiningKey,
                    key = rootValueKeyPair.privateKey,
                ),
                secretSharerSignature = signer.sign(
                    message = rootKeyEncryptedForSiningKey,
                    key = decryptedIdentityPrivateKey,
                ),
                secretSignature = signer.sign(
                    message = rootKeyEncryptedForSiningKey,
                    key = rootSecretKeyPair.privateKey,
                ),
            ),
            organizationKey = ItemKey(
                identityKeyId = "00000000-0000-0000-0000-000000000000",
                encryptedItemPrivateKey = originalFolderF0EncryptedForF0Key,
                itemSignature = signer.sign(
                    message = originalFolderF0EncryptedForF0Key,
                    key = rootValueKeyPair.privateKey,
                ),
                sharerSignature = originalFolderOrganizationMasterId,
                version = PROTOCOL_VERSION,
                dekInfo = ITEM_KEY_TYPE,
                encryptedSecretPrivateKey = originalFolderF0SecretKeyEncryptedForF0SecretKey,
                itemSecretSignature = signer.sign(
                    message = originalFolderF0SecretKeyEncryptedForF0SecretKey,
                    key = rootValueKeyPair.privateKey,
                ),
                secretSharerSignature =
                originalFolderF0SecretKeyEncryptedForF0SecretKeySignedByIdentity,
                secretSignature = originalFolderF0SigningKey,
                folderId = organizationMasterKeyId,
            ),
            organizationEncryptedSecretPrivateKey = rootKeySecretKeyEncryptedForSecret,
            dekInfo = SYMMETRIC_CIPHER_ALGO,
        )
    }

    /**
     * Builds an item with a caller-supplied identityKeyPair whose private key is used as given, so
     * no master-key decryption happens. Both the item private key and the secret signing private
     * key are sealed to identityKeyPair.publicKey. identity only supplies keys[0].identityKeyId,
     * so it needs at least one key; an empty list throws IndexOutOfBoundsException at that index.
     */
    override fun createTempItem(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        identityKeyPair: IdentityKeyPair,
        folderId: String?,
        itemKeyPair: KeyPair,
        keyPair: KeyPair?,
    ): Item {
        // Reuses the given signing key pair when present, so several calls can share one secret
        // key pair; otherwise a new one is generated.
        val signingKeyPair = keyPair ?: keyPairGenerator.generateSigningKeyPair()
        return buildItem(
            itemId = itemId,
            value = value,
            type = type,
            identityKeyPair = identityKeyPair,
            identityKeyId = identity.keys[0].identityKeyId,
            keyEncryptedForItem = ed25519Cypher.encrypt(
                value = itemKeyPair.privateKey,
                publicKey = identityKeyPair.publicKey,
            ),
            signingKeyEncryptedPrivateKey = ed25519Cypher.encrypt(
                value = signingKeyPair.privateKey,
                publicKey = identityKeyPair.publicKey,
            ),
            folderId = folderId,
            itemKeyPair = itemKeyPair,
            keyPair = signingKeyPair,
        )
    }

    /**
     * Works like createTempItem, except the item private key is sealed to lockerPublicKey and the
     * secret signing private key to lockerSecretPublicKey. The locker keys therefore open the
     * envelopes, while the identity key pair still signs as editor and sharer. identity.keys[0]
     * must exist for its key id.
     */
    override fun createTempItemWithLockerKeys(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        folderId: String?,
        identity: Identity,
        identityKeyPair: IdentityKeyPair,
        lockerPublicKey: ByteArray,
        lockerSecretPublicKey: ByteArray,
        itemKeyPair: KeyPair,
        keyPair: KeyPair?,
    ): Item {
        // Same reuse-or-generate rule for the secret signing key pair as in createTempItem.
        val signingKeyPair = keyPair ?: keyPairGenerator.generateSigningKeyPair()
        return buildItem(
            itemId = itemId,
            value = value,
            type = type,
            identityKeyPair = identityKeyPair,
            identityKeyId = identity.keys[0].identityKeyId,
            keyEncryptedForItem = ed25519Cypher.encrypt(
                value = itemKeyPair.privateKey,
                publicKey = lockerPublicKey,
            ),
            signingKeyEncryptedPrivateKey = ed25519Cypher.encrypt(
                value = signingKeyPair.privateKey,
                publicKey = lockerSecretPublicKey,
            ),
            folderId = folderId,
            itemKeyPair = itemKeyPair,
            keyPair = signingKeyPair,
        )
    }

    /**
     * Creates an options item from a VaultItem whose storageValue is the JSON encoding of an empty
     * StorageValue list, "[]", named ItemType.OPTION.label. That VaultItem is serialized with
     * toJson and passed to createItem with no folder and a freshly generated item key pair.
     * optionItemFieldsRecovery then adds the organization fields. The Item id and the inner
     * VaultItem id come from separate randomUUID calls, and the identity private key is decrypted
     * twice, once in each step.
     */
    override fun createOptionItem(
        identity: Identity,
        organizationKey: OrganizationKey,
    ): Item = optionItemFieldsRecovery(
        identity,
        organizationKey,
        createItem(
            itemId = randomUUID(),
            value = VaultItem(
                itemId = randomUUID(),
                storageValue = Json.encodeToString(
                    serializer = ListSerializer(StorageValue.serializer()),
                    value = listOf(),
                ),
                name = ItemType.OPTION.label,
                updatedAt = Formats.Default.formatter.format(Timestamp.now()),
            ).toJson().toByteArray(),
            type = ItemType.OPTION,
            identity = identity,
            folderId = null,
            itemKeyPair = keyPairGenerator.generateSigningKeyPair(),
        ),
    )

    /**
     * Attaches organization fields to an existing item without re-encrypting anything. The
     * organization's encryptedItemPrivateKey and encryptedSecretPrivateKey are copied in as given
     * and each signed by the identity's private key, and editorSignature is recomputed over the
     * stored encrypted value. All other fields, including valueSignature, secret and itemKey, stay
     * as they are in item.
     */
    override fun optionItemFieldsRecovery(
        identity: Identity,
        organizationKey: OrganizationKey,
        item: Item,
    ): Item {
        if (identity.keys.isEmpty()) {
            throw EmptyIdentityKeysException
        }
        val decryptedIdentityPrivateKey = symmetricCypher.decrypt(
            encryptedData = identity.keys[0].encryptedPrivateKey,
            key = identity.masterKey,
        )
        return item.copy(
            editorSignature = signer.sign(item.value, decryptedIdentityPrivateKey),
            organizationKeyUuid = organizationKey.uuid,
            organizationEncryptedItemPrivateKey = organizationKey.encryptedItemPrivateKey,
            organizationEncryptedSecretPrivateKey = organizationKey.encryptedSecretPrivateKey,
            organizationItemSignature = signer.sign(
                organizationKey.encryptedItemPrivateKey,
                decryptedIdentityPrivateKey,
            ),
            organizationSecretSignature = signer.sign(
                organizationKey.encryptedSecretPrivateKey,
                decryptedIdentityPrivateKey,
            ),
        )
    }

    /**
     * Re-encrypts a new plaintext under the item's existing value key from decryptedItemKeys and
     * refreshes editorSignature and valueSignature. Everything else, including valueVersion,
     * secret, encryptedValueKey and itemKey, is carried over by copy. The existing sealed value
     * key still matches the new ciphertext because the same key encrypted it.
     */
    override fun updateItem(
        value: ByteArray,
        identity: Identity,
        decryptedItemKeys: DecryptedItemKeys,
        item: Item,
    ): Item {
        if (identity.keys.isEmpty()) {
            throw EmptyIdentityKeysException
        }
        val decryptedIdentityPrivateKey = symmetricCypher.decrypt(
            encryptedData = identity.keys[0].encryptedPrivateKey,
            key = identity.masterKey,
        )
        // Uses the already decrypted value key instead of a fresh one, which is why
        // encryptedValueKey need not change.
        val encryptedValue = symmetricCypher.encrypt(
            value = value,
            key = decryptedItemKeys.decryptedValueKey,
        )
        // Both signatures are recomputed over the new ciphertext, since the old ones covered the
        // previous value.
        return item.copy(
            value = encryptedValue,
            editorSignature = signer.sign(
                encryptedValue,
                decryptedIdentityPrivateKey,
            ),
            valueSignature = signer.sign(
                encryptedValue,
                decryptedItemKeys.decryptedItemPrivateKey,
            ),
        )
    }

    /**
     * Shared body of the two temp builders: it generates fresh value and secret keys, encrypts the
     * value and an empty secret, and seals those keys to the public keys of itemKeyPair and
     * keyPair. It signs with identityKeyPair.privateKey directly. The callers choose where the
     * item and secret private keys are sealed and pass those envelopes in, and this method signs
     * them with the item key, the identity key and, for the secret envelope, keyPair's private
     * key.
     */
    private fun buildItem(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identityKeyPair: IdentityKeyPair,
        identityKeyId: String,
        keyEncryptedForItem: ByteArray,
        signingKeyEncryptedPrivateKey: ByteArray,
        folderId: String?,
        itemKeyPair: KeyPair,
        keyPair: KeyPair,
    ): Item {
        // Fresh 32-byte keys are drawn on every call, even when the caller reuses keyPair across
        // calls.
        val decryptedValueKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        val decryptedSecretKey = ByteArray(32).apply {
            SecureRandom().nextBytes(this)
        }
        val encryptedValue = symmetricCypher.encrypt(
            value = value,
            key = decryptedValueKey,
        )
        // Empty secret payload, as in createItem.
        val encryptedAAD = symmetricCypher.encrypt(
            value = ByteArray(0),
            key = decryptedSecretKey,
        )

        // Same field layout as createItem, with identityKeyId taken from the caller.
        return Item(
            itemId = itemId,
            identityKeyId = identityKeyId,
            value = encryptedValue,
            valueVersion = Formats.Default.formatter.format(Timestamp.now()),
            encryptedValueKey = ed25519Cypher.encrypt(
                value = decryptedValueKey,
                publicKey = itemKeyPair.publicKey,
            ),
            type = type,
            publicKey = itemKeyPair.publicKey,
            editorSignature = signer.sign(encryptedValue, identityKeyPair.privateKey),
            valueSignature = signer.sign(encryptedValue, itemKeyPair.privateKey),
            version = PROTOCOL_VERSION,
            secret = encryptedAAD,
            encryptedSecretKey = ed25519Cypher
                .encrypt(decryptedSecretKey, keyPair.publicKey),
            secretPublicKey = keyPair.publicKey,
            secretSignature = signer.sign(encryptedAAD, keyPair.privateKey),
            secretEditorSignature = signer.sign(encryptedAAD, identityKeyPair.privateKey),
            valueSecretSignature = signer.sign(encryptedAAD, itemKeyPair.privateKey),
            secretVersion = Formats.Default.formatter.format(Timestamp.now()),
            itemKey = ItemKey(
                identityKeyId = identityKeyId,
                encryptedItemPrivateKey = keyEncryptedForItem,
                itemSignature = signer.sign(
                    keyEncryptedForItem,
                    itemKeyPair.privateKey,
                ),
                sharerSignature = signer.sign(
                    keyEncryptedForItem,
                    identityKeyPair.privateKey,
                ),
                version = PROTOCOL_VERSION,
                dekInfo = SYMMETRIC_CIPHER_ALGO,
                encryptedSecretPrivateKey = signingKeyEncryptedPrivateKey,
                itemSecretSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    itemKeyPair.privateKey,
                ),
                secretSharerSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    identityKeyPair.privateKey,
                ),
                secretSignature = signer.sign(
                    signingKeyEncryptedPrivateKey,
                    keyPair.privateKey,
                ),
                folderId = folderId,
            ),
            dekInfo = SYMMETRIC_CIPHER_ALGO,
        )
    }

    /**
     * Constants written into the items and ItemKeys built here.
     */
    companion object Defaults {
        /**
         * Recorded as dekInfo on items and on their ItemKeys.
         */
        const val SYMMETRIC_CIPHER_ALGO = "XChaCha20-Poly1305-IETF"
        /**
         * Alias of SYMMETRIC_CIPHER_ALGO, so changing that value also changes the dekInfo of both
         * ItemKeys in root items.
         */
        const val ITEM_KEY_TYPE = SYMMETRIC_CIPHER_ALGO
        /**
         * createRootItem finds the organization's master item by this itemType; when no item
         * matches, first throws.
         */
        const val FALLBACK_ITEM_TYPE_VALUE = "vaults"
        /**
         * Written to both Item.version and ItemKey.version.
         */
        const val PROTOCOL_VERSION = "1.2.0"
    }
}
