/*
 * Forwards a nullable message and integer errorCode to ApiException and keeps both for equality
 * checks.
 */
package com.quarolia.domain.errors

data class UnsupportedMediaTypeException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
