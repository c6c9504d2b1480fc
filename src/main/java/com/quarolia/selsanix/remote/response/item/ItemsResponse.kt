/*
 * Decodes a list of items from JSON, together with its page and pages numbers.
 */
package com.quarolia.selsanix.remote.response.item

import kotlinx.serialization.Serializable

@Serializable
data class ItemsResponse(
    val items: List<ItemResponse>,
    val page: Int,
    val pages: Int
)
