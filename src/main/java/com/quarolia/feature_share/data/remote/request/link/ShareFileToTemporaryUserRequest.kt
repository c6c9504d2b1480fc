package com.quarolia.feature_share.data.remote.request.link

import com.quarolia.feature_share.data.remote.request.item.ItemCopyRequest
import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Creates a temporary user holding a copy of one file.
 */
@Serializable
data class ShareFileToTemporaryUserRequest(
    @SerialName("key") val shareKeys: TempUserKeyRequest,
    @SerialName("temporary_identity_parameters") val identity: TempIdentityParametersRequest,
    @SerialName("item") val item: ItemCopyRequest,
)
