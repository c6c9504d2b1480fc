package app.items.mapper

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemKey
import com.quarolia.selsanix.remote.request.items.ItemKeyUpdateRequest
import com.quarolia.selsanix.remote.request.items.ItemUpdateRequest
import locker.crypto.CryptoUtils

/**
 * The update request for an item: binary fields as Base64, and an action signature by [identity]
 * over the "update" of this item under [requestId].
 */
fun Item.map(base64: CBase64, cryptoUtils: CryptoUtils, identity: Identity, requestId: String) = ItemUpdateRequest(
    editorSignature = base64.encodeToString(editorSignature),
    identityKeyId = identityKeyId,
    itemId = itemId,
    value = base64.encodeToString(value),
    valueSignature = base64.encodeToString(valueSignature),
    valueVersion = valueVersion,
    version = version,
    organizationKeyUuid = organizationKeyUuid,
    organizationEncryptedItemPrivateKey = organizationEncryptedItemPrivateKey?.let { base64.encodeToString(it) },
    organizationEncryptedSecretPrivateKey = organizationEncryptedSecretPrivateKey?.let { base64.encodeToString(it) },
    organizationItemSignature = organizationItemSignature?.let { base64.encodeToString(it) },
    organizationSecretSignature = organizationSecretSignature?.let { base64.encodeToString(it) },
    actionSignature = cryptoUtils.buildVaultItem("update", itemId, identity, requestId).first,
)

/**
 * An item key as sent to the server, binary fields as Base64, with its secret key and folder when it has them.
 */
fun ItemKey.mapToItemKeyRequest(base64: CBase64) = ItemKeyUpdateRequest(
    dekInfo = dekInfo,
    encryptedItemPrivateKey = base64.encodeToString(encryptedItemPrivateKey),
    identityKeyId = identityKeyId,
    itemSignature = base64.encodeToString(itemSignature),
    sharerSignature = base64.encodeToString(sharerSignature),
    version = version,
    encryptedSecretPrivateKey = encryptedSecretPrivateKey?.let { base64.encodeToString(it) },
    itemSecretSignature = itemSecretSignature?.let { base64.encodeToString(it) },
    secretSharerSignature = secretSharerSignature?.let { base64.encodeToString(it) },
    secretSignature = secretSignature?.let { base64.encodeToString(it) },
    folderId = folderId,
)
