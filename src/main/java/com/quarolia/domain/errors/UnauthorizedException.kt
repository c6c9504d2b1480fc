/*
 * Data class that passes its nullable message and errorCode on to the ApiException constructor.
 */
package com.quarolia.domain.errors

data class UnauthorizedException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
