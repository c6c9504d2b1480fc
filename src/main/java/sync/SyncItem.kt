package sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of an unshare request: the item, its owner key, the signed content and the keys to remove.
 */
@Serializable
data class SyncItem(
    @SerialName("public_key") val publicKey: String,
    @SerialName("owner_key") val ownerKey: String,
    @SerialName("content") val content: String,
    @SerialName("keys") val keys: List<KeyItem>,
    @SerialName("children") val children: List<SyncItem>,
)

/** One identity key named in a [SyncItem]. */
@Serializable
data class KeyItem(
    @SerialName("identity_key_id") val identityKeyId: String,
)
