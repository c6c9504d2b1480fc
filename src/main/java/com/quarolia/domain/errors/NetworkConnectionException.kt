/*
 * Wraps a nullable cause, which as a constructor property also drives equals and hashCode.
 */
package com.quarolia.domain.errors

data class NetworkConnectionException(
    override val cause: Throwable?,
) : Exception(cause)
