package com.quarolia.selsanix.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Records finished uploads: per upload its locker, size, upload id and the ETag of each part.
 */
@Serializable
data class CompleteUploadRequest(
    @SerialName("uploads") val uploads: List<Upload>
) {
    @Serializable
    data class Upload(
        @SerialName("locker_id") val lockerId: String,
        @SerialName("size_in_bytes") val sizeInBytes: Long,
        @SerialName("upload_id") val uploadId: String,
        @SerialName("parts") val parts: List<Part>
    )

    @Serializable
    data class Part(
        @SerialName("part_number") val partNumber: Int,
        @SerialName("e_tag") val eTag: String
    )
}
