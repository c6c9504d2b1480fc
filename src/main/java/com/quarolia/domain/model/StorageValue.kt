package com.quarolia.domain.model

import kotlinx.serialization.Serializable

/**
 * A key/value entry of the user's remote storage.
 */
@Serializable
data class StorageValue(
    val key: String,
    val value: String,
)
