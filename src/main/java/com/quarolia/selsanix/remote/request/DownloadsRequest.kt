package com.quarolia.selsanix.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for download URLs of the stored objects.
 */
@Serializable
data class DownloadsRequest(
    @SerialName("object_ids") val objectIds: List<String>
)
