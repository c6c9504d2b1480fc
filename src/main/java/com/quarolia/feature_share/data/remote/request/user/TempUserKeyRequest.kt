package com.quarolia.feature_share.data.remote.request.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The identity key made for a temporary (link) user.
 */
@Serializable
data class TempUserKeyRequest(
    @SerialName("identity_key_id") val keyId: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("encrypted_private_key") val privateKey: String,
    @SerialName("private_signature") val keyParameters: String,
    @SerialName("dek_info") val keyType: String,
    @SerialName("version") val keyVersion: String,
)
