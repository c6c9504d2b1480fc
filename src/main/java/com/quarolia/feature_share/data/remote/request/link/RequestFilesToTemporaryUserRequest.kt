package com.quarolia.feature_share.data.remote.request.link

import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Creates a temporary user that may upload files into the locker (request folder) item_id.
 */
@Serializable
data class RequestFilesToTemporaryUserRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("key") val key: TempUserKeyRequest,
    @SerialName("temporary_identity_parameters") val parameters: TempIdentityParametersRequest,
)
