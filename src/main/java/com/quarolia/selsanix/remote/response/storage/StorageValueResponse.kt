/*
 * Decodes one key and its string value from JSON.
 */
package com.quarolia.selsanix.remote.response.storage

import kotlinx.serialization.Serializable

@Serializable
data class StorageValueResponse(
    val key: String,
    val value: String
)
