package com.quarolia.feature_share.data.remote.request.user

import com.quarolia.domain.model.identity.Key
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

/** The identity key as a temporary user's link request sends it. */
fun Key.toTempUserKeyRequest() = TempUserKeyRequest(
    identityKeyId, publicKey.toString(Charsets.UTF_8), encryptedPrivateKey.toString(Charsets.UTF_8),
    privateSignature.toString(Charsets.UTF_8), dekInfo, version,
)
