package com.quarolia.selsanix.remote.request.storage

import kotlinx.serialization.Serializable

/**
 * A key-value pair to create in the user's key-value storage.
 */
@Serializable
data class StorageValueRequest(
    val key: String,
    val value: String
)
