/*
 * Defines one pending share entry as a kotlinx.serialization payload, mapping each camelCase
 * property to its snake_case JSON key.
 */
package com.quarolia.feature_share.data.remote.request.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply dekInfo, email, signature and version, while acl, deletedAt and
 * identityKeyId default to null.
 */
@Serializable
data class CreatePendingRequest(
    @SerialName("acl")
    val acl: String? = null,
    @SerialName("dek_info")
    val dekInfo: String,
    @SerialName("deleted_at")
    val deletedAt: String? = null,
    @SerialName("email")
    val email: String,
    @SerialName("identity_key_id")
    val identityKeyId: String? = null,
    @SerialName("signature")
    val signature: String,
    @SerialName("version")
    val version: String,
)
