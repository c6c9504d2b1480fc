package com.quarolia.feature_share.data.remote.request.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An object shared inside a copied item, by name.
 */
@Serializable
data class TempItemSharedObjectsRequest(
    @SerialName("name") val name: String,
    @SerialName("object_id") val objectId: String?,
)
