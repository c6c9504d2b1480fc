/*
 * Decodes the server's list pairing each requested object id with its download URL.
 */
package com.quarolia.selsanix.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pre-signed download URL of each requested object.
 */
@Serializable
data class DownloadsResponse(
    @SerialName("data") val data: List<Download>
) {
    /**
     * Each entry names its object, so a URL stays tied to its objectId wherever it falls in the
     * list.
     */
    @Serializable
    data class Download(
        @SerialName("object_id") val objectId: String,
        @SerialName("download_url") val downloadUrl: String
    )
}
