package group.key.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group item as the caller's identity sees it: its own key as itemKey, the other members' under keys.
 */
@Serializable
data class GroupItemResponse(
    @SerialName("item_id") val itemId: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("item_details") val itemDetails: GroupItemDetail,
    @SerialName("item_key") val itemKey: GroupKeyResponse? = null,
    @SerialName("keys") val keys: List<GroupKeyResponse> = emptyList(),
    @SerialName("dek_info") val dekInfo: String = "",
    @SerialName("version") val version: String = "",
)

/** One member's copy of the group keys. */
@Serializable
data class GroupKeyResponse(
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("sharer_email") val sharerEmail: String? = null,
    @SerialName("sharer_identity_key_id") val sharerIdentityKeyId: String? = null,
)
