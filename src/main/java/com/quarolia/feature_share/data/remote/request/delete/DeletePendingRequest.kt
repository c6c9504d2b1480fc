package com.quarolia.feature_share.data.remote.request.delete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A not yet accepted share invite, by receiver e-mail.
 */
@Serializable
data class DeletePendingRequest(
    @SerialName("email") val email: String,
)
