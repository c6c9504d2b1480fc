package com.quarolia.selsanix.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for upload URLs: per upload its locker, size and number of parts.
 */
@Serializable
data class PrepareUploadRequest(
    @SerialName("uploads") val uploads: List<Upload>
) {
    @Serializable
    data class Upload(
        @SerialName("locker_id") val lockerId: String,
        @SerialName("size_in_bytes") val sizeInBytes: Long,
        @SerialName("parts_count") val partsCount: Int
    )
}
