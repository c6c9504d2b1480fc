/*
 * ApiException subtype whose message and errorCode also take part in data-class equality.
 */
package com.quarolia.domain.errors

data class MethodNotAllowedException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
