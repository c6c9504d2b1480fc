package com.quarolia.selsanix.remote.request.storage

import kotlinx.serialization.Serializable

/**
 * The new value of a stored key; the key itself goes in the path.
 */
@Serializable
data class StoragePatchValueRequest(
    val value: String
)
