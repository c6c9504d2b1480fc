package com.quarolia.domain.model.items

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Plain value of a vault item before encryption: its id, name, JSON-encoded storage values and
 * last update time.
 */
@Serializable
data class VaultItem(
    val itemId: String,
    val storageValue: String,
    val name: String,
    val updatedAt: String,
)

fun VaultItem.toJson(): String = Json.encodeToString(this)
