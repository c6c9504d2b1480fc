/*
 * Serializable response model whose only field is the item's title.
 */
package com.quarolia.selsanix.remote.response.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemDetail(
    @SerialName("title")
    val title: String
)
