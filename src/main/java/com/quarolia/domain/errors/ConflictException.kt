/*
 * Conflict API exception; the caller must supply both message and error code.
 */
package com.quarolia.domain.errors

data class ConflictException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message = message, errorCode = errorCode)
