/*
 * Plain Exception holding only a nullable message, with no error code, unlike the ApiException
 * types.
 */
package com.quarolia.domain.errors

data class InvalidKeyException(
    override val message: String?
) : Exception(message)
