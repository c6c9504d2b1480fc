package com.quarolia.domain.errors

/**
 * Besides message and errorCode, stores requestUrl, which is kept here and not passed to
 * ApiException.
 */
data class TooManyRequestException(
    override val message: String?,
    val requestUrl: String,
    val errorCode: Int
) : ApiException(message, errorCode)
