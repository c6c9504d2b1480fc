package com.quarolia.selsanix.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per upload its id and the pre-signed URL of each part.
 */
@Serializable
data class PrepareUploadResponse(
    @SerialName("data") val data: List<Upload>
) {
    @Serializable
    data class Upload(
        @SerialName("upload_id") val uploadId: String,
        @SerialName("parts") val parts: List<Part>
    )

    @Serializable
    data class Part(
        @SerialName("id") val id: Long,
        @SerialName("url") val url: String
    )
}
