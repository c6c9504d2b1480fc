package com.quarolia.selsanix.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's storage quota in bytes and the number of stored files.
 */
@Serializable
data class QuotaResponse(
    @SerialName("used") val used: Long,
    @SerialName("total") val total: Long,
    @SerialName("free") val free: Long,
    @SerialName("used_percent") val usedPercent: Float,
    @SerialName("files_count") val filesCount: Long
)
