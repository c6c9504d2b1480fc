/*
 * Keeps a nullable message and an errorCode, both passed unchanged to ApiException's constructor.
 */
package com.quarolia.domain.errors

data class MaxFileSizeException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
