package com.quarolia.domain.errors

/**
 * Exception that hands its nullable message and integer errorCode straight to ApiException.
 */
data class NotFoundException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
