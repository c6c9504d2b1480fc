/*
 * Data class exception that forwards its message and integer errorCode to ApiException.
 */
package com.quarolia.domain.errors

data class InsufficientStorageException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
