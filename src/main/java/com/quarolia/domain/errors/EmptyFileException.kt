/*
 * Exception for an empty file, with an optional message that defaults to null.
 */
package com.quarolia.domain.errors

data class EmptyFileException(
    override val message: String? = null
) : Exception(message)
