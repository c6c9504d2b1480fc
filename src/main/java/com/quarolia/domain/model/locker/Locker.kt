/*
 * Holds one locker record decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * through SerialName.
 */
package com.quarolia.domain.model.locker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults are required when decoding; the others fall back to null if
 * absent.
 */
@Serializable
data class Locker(
    @SerialName("config_version") val configVersion: String,
    @SerialName("crypto_version") val cryptoVersion: Int,
    @SerialName("item_id") val itemId: String,
    val keys: Keys,
    @SerialName("marked_for_deletion") val markedForDeletion: Boolean,
    val name: String? = null,
    @SerialName("shard_url") val shardUrl: String? = null,
    val updatedAt: String? = null,
    val groupTitle: String? = null,
    val groupKey: GroupKey? = null
)
