/*
 * Serializable error payload that pairs a required numeric code with a required message.
 */
package com.quarolia.domain.errors

import kotlinx.serialization.Serializable

@Serializable
internal data class Error(
    val code: Int,
    val message: String
)
