/*
 * Describes one pending key record as serialized JSON, binding each snake_case wire name to a
 * Kotlin property.
 */
package com.quarolia.common_utils.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When absent from the JSON, publicKey becomes an empty string and rootFolder becomes null;
 * publicKey also accepts an explicit null.
 */
@Serializable
data class PendingKeyResponse(
  @SerialName("user_id") val userId: Int,
  @SerialName("email") val email: String,
  @SerialName("identity_id") val identityId: String,
  @SerialName("identity_key_id") val identityKeyId: String,
  @SerialName("public_Key") val publicKey: String? = "",
  @SerialName("dek_info") val dekInfo: String,
  @SerialName("version") val version: String,
  @SerialName("root_folder") val rootFolder: RootFolderResponse? = null
)
