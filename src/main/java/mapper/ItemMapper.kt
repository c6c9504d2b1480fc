/*
 * Decodes each binary field through the given CBase64. Required fields are always decoded, while
 * the organization fields and nested keys are decoded only when present, so a null stays null.
 * Ids, versions and type tags pass through, apart from type, which goes through
 * ItemType.parseType. Both nested keys share the private toItemKey, so they follow the same rules.
 * toLocalItem decodes nothing and only rewrites the key id. Because it uses first(), it throws
 * NoSuchElementException when the identity has no keys.
 */
package mapper

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemKey
import com.quarolia.domain.model.items.ItemType
import com.quarolia.selsanix.remote.response.item.ItemKeyResponse
import com.quarolia.selsanix.remote.response.item.ItemResponse
import locker.crypto.CryptoUtils

/**
 * Turns the server's item responses into domain items, decoding the Base64 fields to bytes.
 */
object ItemMapper {

    /**
     * Maps fields one to one. A decode failure on any required field is not caught here, so it
     * leaves this call and no Item is built.
     */
    fun toItem(response: ItemResponse, base64: CBase64): Item = Item(
        itemId = response.itemId,
        identityKeyId = response.identityKeyId,
        value = base64.decode(response.value),
        valueVersion = response.valueVersion,
        encryptedValueKey = base64.decode(response.encryptedValueKey),
        type = ItemType.parseType(response.type),
        publicKey = base64.decode(response.publicKey),
        editorSignature = base64.decode(response.editorSignature),
        valueSignature = base64.decode(response.valueSignature),
        version = response.version,
        secret = base64.decode(response.secret),
        encryptedSecretKey = base64.decode(response.encryptedSecretKey),
        secretPublicKey = base64.decode(response.secretPublicKey),
        secretSignature = base64.decode(response.secretSignature),
        secretEditorSignature = base64.decode(response.secretEditorSignature),
        valueSecretSignature = base64.decode(response.valueSecretSignature),
        secretVersion = response.secretVersion,
        organizationEncryptedItemPrivateKey = response.organizationEncryptedItemPrivateKey?.let(base64::decode),
        organizationEncryptedSecretPrivateKey = response.organizationEncryptedSecretPrivateKey?.let(base64::decode),
        organizationItemSignature = response.organizationItemSignature?.let(base64::decode),
        organizationKeyUuid = response.organizationKeyUuid,
        organizationSecretSignature = response.organizationSecretSignature?.let(base64::decode),
        itemKey = response.itemKey?.let { toItemKey(it, base64) },
        organizationKey = response.organizationKey?.let { toItemKey(it, base64) },
        dekInfo = response.dekInfo,
    )

    /**
     * A collected request folder's tree item, made the current identity's own: it is filed under
     * the identity's first key, as every item this identity creates is.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toLocalItem(item: Item, base64: CBase64, cryptoUtils: CryptoUtils, identity: Identity, requestId: String): Item =
        item.copy(identityKeyId = identity.keys.first().identityKeyId)

    /**
     * A missing dekInfo becomes an empty string here, whereas toItem copies the response's dekInfo
     * unchanged. The four secret fields and folderId stay null when absent.
     */
    private fun toItemKey(key: ItemKeyResponse, base64: CBase64): ItemKey = ItemKey(
        identityKeyId = key.identityKeyId,
        encryptedItemPrivateKey = base64.decode(key.encryptedItemPrivateKey),
        itemSignature = base64.decode(key.itemSignature),
        sharerSignature = base64.decode(key.sharerSignature),
        dekInfo = key.dekInfo ?: "",
        version = key.version,
        encryptedSecretPrivateKey = key.encryptedSecretPrivateKey?.let(base64::decode),
        itemSecretSignature = key.itemSecretSignature?.let(base64::decode),
        secretSharerSignature = key.secretSharerSignature?.let(base64::decode),
        secretSignature = key.secretSignature?.let(base64::decode),
        folderId = key.folderId,
    )
}

/**
 * Extension form of ItemMapper.toItem, so a response can be mapped as response.toItem(base64).
 */
fun ItemResponse.toItem(base64: CBase64): Item = ItemMapper.toItem(this, base64)
