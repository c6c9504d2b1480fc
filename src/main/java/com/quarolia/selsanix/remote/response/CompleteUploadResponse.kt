package com.quarolia.selsanix.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per finished upload the id of the object it stored.
 */
@Serializable
data class CompleteUploadResponse(
    @SerialName("data") val data: List<Uploaded>
) {
    @Serializable
    data class Uploaded(
        @SerialName("upload_id") val uploadId: String,
        @SerialName("uploaded_object_id") val uploadedObjectId: String
    )
}
