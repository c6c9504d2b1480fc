/*
 * Bad-request API exception whose error code defaults to 400 unless given.
 */
package com.quarolia.domain.errors

data class BadRequestException(
    override val message: String? = "",
    val errorCode: Int = 400
) : ApiException(message = message, errorCode = errorCode)
