/*
 * Describes one trusted-key entry as decoded from JSON, with each property bound to its snake_case
 * key.
 */
package com.quarolia.common_utils.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding throws if any key other than root_folder is missing, while an absent root_folder leaves
 * rootFolder null.
 */
@Serializable
data class TrustedKeyResponse(

    @SerialName("dek_info")
    val dekInfo: String,

    @SerialName("email")
    val email: String,

    @SerialName("identity_id")
    val identityId: String,

    @SerialName("identity_key_id")
    val identityKeyId: String,

    @SerialName("public_key")
    val publicKey: String,

    @SerialName("root_folder")
    val rootFolder: RootFolderResponse? = null,

    @SerialName("user_uuid")
    val userUuid: String,

    @SerialName("version")
    val version: String
)
