/*
 * Carries one identity's id and its key updates as a JSON body with snake_case names.
 */
package com.quarolia.selsanix.remote.request.identity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityUpdateRequest(
    @SerialName("identity_id")
    val identityId: String,
    @SerialName("keys")
    val keys: List<KeyUpdateRequest>
)
