package com.quarolia.domain.errors

/**
 * ApiException subtype built from a nullable message and an integer errorCode, passed through
 * unchanged.
 */
data class RenewTokenExpiredException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
