/*
 * Builds, in memory, the request that shares one file with a temporary identity through a link. A
 * seed and salt are stretched with the registration key into a derived key, and from it come a
 * backend auth secret and a new identity key. The factory's item factory then creates a folder
 * item holding a serialized Locker and a child item holding a Tree with the file's entry, and both
 * are signed with the same identity key pair and keying material. The link payload is encrypted to
 * the local identity's first public key, and all byte fields are base64-encoded into one
 * ShareFileToTemporaryUserRequest, with the child nested under copiedChildren.
 */
package app.share.link

import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.Keys
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.share.IdentityKeyPair
import com.quarolia.domain.util.parseDate
import com.quarolia.domain.util.randomUUID
import com.quarolia.feature_share.data.remote.request.item.ItemCopyKeyRequest
import com.quarolia.feature_share.data.remote.request.item.ItemCopyRequest
import com.quarolia.feature_share.data.remote.request.item.TempItemKeyRequest
import com.quarolia.feature_share.data.remote.request.item.TempItemRequest
import com.quarolia.feature_share.data.remote.request.item.TempItemSharedObjectsRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.toTempUserKeyRequest
import util.DateParser
import app.share.link.ShareCopyViaLinkRequestFactoryImpl.Companion.calculateExpireDate
import kotlinx.serialization.json.Json
import uuid.NameUuid
import java.security.SecureRandom
import java.util.UUID

/**
 * Preconditions: salt must hold at least 16 bytes, and the local identity must have at least one
 * key. Unless fileItem.url is a canonical version-4 UUID, folderId must also parse as a UUID, or
 * UUID.fromString throws IllegalArgumentException.
 */
suspend fun shareLinkRequest(
    seed: String,
    factory: ShareCopyViaLinkRequestFactoryImpl,
    salt: ByteArray,
    registrationKey: ByteArray,
    fileItem: FileItem,
    folderId: String,
    params: LinkDataParams,
): ShareFileToTemporaryUserRequest {

    // Kotlin's toByteArray encodes as UTF-8, and these bytes serve as the password both for key
    // derivation here and for factory.derivation.derive further down.
    val password = seed.toByteArray()
    val currentIdentity = factory.identityRepository.getLocalIdentity()
    val identityKeyGenerator = factory.identityKeyGenerator
    // Only the first 16 salt bytes are used and any extra are ignored; copyOfRange throws
    // IndexOutOfBoundsException when salt is shorter.
    val saltForDerivation = salt.copyOfRange(0, 16)
    // The input is the password followed by the 16 salt bytes, so an 8-byte seed gives a 24-byte
    // input; registrationKey is passed alongside it.
    val newDerivativeKey = identityKeyGenerator.deriveKey(password + saltForDerivation, registrationKey)

    // Backend Auth Secret
    val authSecret = identityKeyGenerator.crypto().deriveSubKey(
        newDerivativeKey,
        1L,
        "backend_auth_secret"
    )

    // A fresh key pair is made on every call, so each link request carries its own identity key
    // rather than reusing the local one.
    val newLocalIdentityKeyingMaterial = identityKeyGenerator.crypto().generateKeyPair()

    // Wraps the new pair under a random key id; this same object signs both items created below.
    val identityKeyPair = IdentityKeyPair(
        identityKeyId = randomUUID(),
        publicKey = newLocalIdentityKeyingMaterial.publicKey,
        privateKey = newLocalIdentityKeyingMaterial.privateKey
    )
    // The resulting Key is used twice: as the only key of the destination identity and as
    // shareKeys in the returned request.
    val registrationIdentityKey: Key = identityKeyGenerator.createIdentityKey(identityKeyPair, registrationKey, newDerivativeKey)

    // link data

    val itemName: String = run {
        // The url is used as the item name only when it parses as a UUID, prints back to exactly
        // the same string and is version 4. An uppercase UUID fails the equality check because
        // toString is lowercase.
        val uuid = try {
            val uuid = UUID.fromString(fileItem.url)
            if (uuid.toString() == fileItem.url && uuid.version() == 4) fileItem.url else null
        } catch (e: IllegalArgumentException) {
            null
        }

        // The fallback asks NameUuid for a value built from folderId, parsed as a UUID and used as
        // the namespace, together with the url string.
        uuid ?: NameUuid
            .fromNamespace(NameUuid(UUID.fromString(folderId)), fileItem.url)
            .toString()
    }

    // The destination identity has a random id, a second argument derived from the password and
    // registrationKey, and the new identity key as its only key.
    val registrationItemDestIdentity = Identity(
        identityId = randomUUID(),
        factory.derivation.derive(password, registrationKey),
        keys = listOf(registrationIdentityKey)
    )

    // An empty folderId gives a random locker id instead.
    val newLockerId: String = folderId.ifEmpty { randomUUID() }
    // Takes the last path segment, so "docs/a.txt" becomes "a.txt"; an empty path or one ending in
    // "/" yields "file".
    val newStartRecItemId = fileItem.path.split("/").last().ifEmpty { "file" }
    val newLocalItemKeyingMaterial = identityKeyGenerator.crypto().generateKeyPair()
    val newLocalItemKeyPair = KeyPair(
        publicKey = newLocalItemKeyingMaterial.publicKey,
        privateKey = newLocalItemKeyingMaterial.privateKey
    )
    // Only the private half of this pair is stored, as dekInfoPrivateKey in the locker keys.
    val dekInfo = identityKeyGenerator.generateKeyPair()
    // Thirty-two bytes from SecureRandom become sharingKeyDestPrivateKey.
    val randomKeyBytes = ByteArray(32)
    SecureRandom().nextBytes(randomKeyBytes)
    // All three keys are base64 strings inside the Locker, which is serialized to JSON and stored
    // as the folder item's value.
    val fileItemKey = Keys(
        rootSharingPrivateKey = factory.base64.encodeToString(newLocalItemKeyPair.privateKey),
        dekInfoPrivateKey = factory.base64.encodeToString(dekInfo.privateKey),
        sharingKeyDestPrivateKey = factory.base64.encodeToString(randomKeyBytes)
    )
    val fileItemLocker = Locker("3.0.0", 1, newLockerId, fileItemKey, false, newStartRecItemId)
    val registrationFileItemId = randomUUID()
    // One keying material is passed to both createTempItem calls, so folder and child share it.
    val emptyFileItemObjectKeyingMaterial = identityKeyGenerator.generateKeyPair()


    // The folder item is created with a null parent; its id, registrationFileItemId, is passed as
    // the parent of the child item further down.
    val emptyFileItem = factory.itemFactory.createTempItem(
        registrationFileItemId,
        Json.encodeToString(Locker.serializer(), fileItemLocker).toByteArray(),
        ItemType.FOLDER,
        registrationItemDestIdentity,
        identityKeyPair,
        null,
        emptyFileItemObjectKeyingMaterial
    )

    val emptyFileId = randomUUID()
    // The tree starts with one placeholder object (random id, empty name, modTime 0), so the file
    // becomes the second entry.
    val emptyTree = Tree(
        tree = listOf(
            TreeObject.emptyTreeObject(
                id = randomUUID(),
                name = "",
                modTime = 0,
            )
        ),
        version = "3.0.0"
    )
    // Declared var because the path may be replaced below; the file's encryption fields iv, key
    // and tag are copied unchanged.
    var fileItemTreeObject = TreeObject(
        checksum = fileItem.checksum,
        id = fileItem.id,
        modTime = parseDate(fileItem.modtime),
        path = fileItem.path,
        size = fileItem.size,
        type = ContentType.FILE,
        iv = fileItem.iv,
        encKey = fileItem.key,
        tag = fileItem.tag,
        url = fileItem.url,
    )
    // Keep only the last path segment when the file sits in a subfolder
    val pathParts = fileItemTreeObject.path.split("/").toMutableList()
    // For example, "a/b/c.txt" becomes "c.txt", while "c.txt" stays as is.
    if (pathParts.isNotEmpty() && pathParts.size > 1) {
        fileItemTreeObject = fileItemTreeObject.copy(path = pathParts.last())
    }
    // List concatenation builds a new tree; emptyTree itself is left unchanged.
    val emptyTreeWithFile = emptyTree.copy(
        tree = emptyTree.tree + fileItemTreeObject
    )

    // The child item holds the JSON tree, has type ITEM and points to the folder item as its
    // parent.
    val emptyFileInfo = factory.itemFactory.createTempItem(
        emptyFileId,
        Json.encodeToString(Tree.serializer(), emptyTreeWithFile).toByteArray(),
        ItemType.ITEM,
        registrationItemDestIdentity,
        identityKeyPair,
        registrationFileItemId,
        emptyFileItemObjectKeyingMaterial
    )

    val keyData = params.buildPayload()
    // first() throws NoSuchElementException if the local identity has no keys; keys[0] below reads
    // the same key.
    val destPubKey: ByteArray = currentIdentity.keys.first().publicKey

    // The link payload is encrypted to the local identity's public key.
    val keyForDest =
        factory.ed25519Cypher.encrypt(keyData, destPubKey)
    // An empty byte array is encrypted to the child item's public key, and the result is sent
    // base64-encoded.
    val newLocalFileItemObjectEncKeyBytes =
            factory.ed25519Cypher.encrypt(ByteArray(0), emptyFileInfo.publicKey)

    // Every byte array is base64-encoded with factory.base64; nullable byte fields go through let,
    // so a null stays null instead of being encoded.
    return ShareFileToTemporaryUserRequest(
        shareKeys = registrationIdentityKey.toTempUserKeyRequest(),
        identity = TempIdentityParametersRequest(
            algorithm = 1,
            expires = DateParser.format(factory.calculateExpireDate()),
            authKey = factory.base64.encodeToString(authSecret),
            keyForDest = factory.base64.encodeToString(keyForDest),
            newLocalFileItemObjectEncKeyBytes = factory.base64.encodeToString(
                newLocalFileItemObjectEncKeyBytes
            )
        ),
        item = ItemCopyRequest(
            itemId = emptyFileItem.itemId,
            value = factory.base64.encodeToString(emptyFileItem.value),
            valueVersion = emptyFileItem.valueVersion,
            encryptedValueKey = factory.base64.encodeToString(emptyFileItem.encryptedValueKey),
            type = emptyFileItem.type.label,
            publicKey = factory.base64.encodeToString(emptyFileItem.publicKey),
            valueSignature = factory.base64.encodeToString(emptyFileItem.valueSignature),
            editorSignature = factory.base64.encodeToString(emptyFileItem.editorSignature),
            version = emptyFileItem.version,
            dekInfo = emptyFileItem.dekInfo,
            secret = factory.base64.encodeToString(emptyFileItem.secret),
            encryptedSecretKey = factory.base64.encodeToString(emptyFileItem.encryptedSecretKey),
            secretPublicKey = factory.base64.encodeToString(emptyFileItem.secretPublicKey),
            secretSignature = factory.base64.encodeToString(emptyFileItem.secretSignature),
            secretEditorSignature = factory.base64.encodeToString(emptyFileItem.secretEditorSignature),
            valueSecretSignature = factory.base64.encodeToString(emptyFileItem.valueSecretSignature),
            secretVersion = emptyFileItem.secretVersion,
            key = emptyFileItem.itemKey?.let {
                // The key block is sent only when the folder item has an itemKey; otherwise key is
                // null.
                ItemCopyKeyRequest(
                    keyId = it.identityKeyId,
                    encryptedItemPrivateKey = factory.base64.encodeToString(it.encryptedItemPrivateKey),
                    itemSignature = factory.base64.encodeToString(it.itemSignature),
                    sharerSignature = factory.base64.encodeToString(it.sharerSignature),
                    dekInfo = it.dekInfo,
                    version = it.version,
                    encryptedSecretPrivateKey = it.encryptedSecretPrivateKey?.let { factory.base64.encodeToString(it) },
                    itemSecretSignature = it.itemSecretSignature?.let { factory.base64.encodeToString(it) },
                    secretSharerSignature = it.secretSharerSignature?.let { factory.base64.encodeToString(it) },
                    secretSignature = it.secretSignature?.let { factory.base64.encodeToString(it) }
                )
            },
            copiedChildren = listOf(
                emptyFileInfo.let { copiedChildItem ->
                    TempItemRequest(
                        itemId = copiedChildItem.itemId,
                        value = factory.base64.encodeToString(copiedChildItem.value),
                        valueVersion = copiedChildItem.valueVersion,
                        encryptedValueKey = factory.base64.encodeToString(copiedChildItem.encryptedValueKey),
                        type = copiedChildItem.type.label,
                        publicKey = factory.base64.encodeToString(copiedChildItem.publicKey),
                        valueSignature = factory.base64.encodeToString(copiedChildItem.valueSignature),
                        editorSignature = factory.base64.encodeToString(copiedChildItem.editorSignature),
                        version = copiedChildItem.version,
                        dekInfo = copiedChildItem.dekInfo,
                        secret = factory.base64.encodeToString(copiedChildItem.secret),
                        encryptedSecretKey = factory.base64.encodeToString(copiedChildItem.encryptedSecretKey),
                        secretPublicKey = factory.base64.encodeToString(copiedChildItem.secretPublicKey),
                        secretSignature = factory.base64.encodeToString(copiedChildItem.secretSignature),
                        secretEditorSignature = factory.base64.encodeToString(copiedChildItem.secretEditorSignature),
                        valueSecretSignature = factory.base64.encodeToString(copiedChildItem.valueSecretSignature),
                        secretVersion = copiedChildItem.secretVersion,
                        key = copiedChildItem.itemKey?.let {
                            // Unlike the folder's key block, the child's adds folderId, one shared
                            // object named itemName, and the sharer key id, which is the same
                            // local key whose public key encrypted the payload.
                            TempItemKeyRequest(
                                identityKeyId = it.identityKeyId,
                                encryptedItemPrivateKey = factory.base64.encodeToString(it.encryptedItemPrivateKey),
                                itemSignature = factory.base64.encodeToString(it.itemSignature),
                                sharerSignature = factory.base64.encodeToString(it.sharerSignature),
                                dekInfo = it.dekInfo,
                                version = it.version,
                                encryptedSecretPrivateKey = it.encryptedSecretPrivateKey?.let { factory.base64.encodeToString(it) },
                                itemSecretSignature = it.itemSecretSignature?.let { factory.base64.encodeToString(it) },
                                secretSharerSignature = it.secretSharerSignature?.let { factory.base64.encodeToString(it) },
                                secretSignature = it.secretSignature?.let { factory.base64.encodeToString(it) },
                                folderId = it.folderId,
                                shared_objects = listOf(
                                    TempItemSharedObjectsRequest(
                                        itemName,
                                        null
                                    )
                                ),
                                sharerIdentityKeyId = currentIdentity.keys[0].identityKeyId,
                            )
                        },
                    )
                }
            )
        )
    )
}
