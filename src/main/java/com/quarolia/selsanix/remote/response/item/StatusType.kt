/*
 * Two item statuses, read from and written to serialized data.
 */
package com.quarolia.selsanix.remote.response.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatusType {
    /**
     * Each constant is encoded as its lowercase serial name.
     */
    @SerialName("accepted") ACCEPTED, @SerialName("pending") PENDING
}
