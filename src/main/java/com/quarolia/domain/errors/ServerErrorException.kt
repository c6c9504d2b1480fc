package com.quarolia.domain.errors

/**
 * Holds a nullable cause passed to Exception, and equality and hashCode compare that cause.
 */
data class ServerErrorException(
    override val cause: Throwable?,
) : Exception(cause)
