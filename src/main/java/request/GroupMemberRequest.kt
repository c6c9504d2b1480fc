package request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One new member's copy of the group keys, sealed to the member's keys, with the sharer's signatures.
 */
@Serializable
data class GroupMemberRequest(
    @SerialName("dek_info") val dekInfo: String,
    @SerialName("email") val email: String,
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String,
    @SerialName("folder_id") val folderId: String?,
    @SerialName("identity_key_id") val identityKeyId: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("sharer_signature") val sharerSignature: String,
    @SerialName("secret_sharer_signature") val secretSharerSignature: String,
    @SerialName("item_secret_signature") val itemSecretSignature: String,
    @SerialName("secret_signature") val secretSignature: String,
    @SerialName("version") val version: String,
    @SerialName("role") val role: String,
)
