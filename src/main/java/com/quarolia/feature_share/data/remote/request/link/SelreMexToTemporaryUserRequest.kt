/*
 * Request body sending a temporary user key and temporary identity parameters, optionally with a
 * share.
 */
package com.quarolia.feature_share.data.remote.request.link

import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The share is nullable, so the body can be built without one.
 */
@Serializable
data class SelreMexToTemporaryUserRequest(
    @SerialName("key")
    val key: TempUserKeyRequest,
    @SerialName("temporary_identity_parameters")
    val parameters: TempIdentityParametersRequest,
    @SerialName("share")
    val share: ShareRequest?
)
