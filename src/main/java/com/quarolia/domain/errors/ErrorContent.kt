/*
 * Serializable wrapper holding one Error, read from or written to the JSON key "errors".
 */
package com.quarolia.domain.errors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorContent(
    @SerialName("errors")
    val error: Error
)
