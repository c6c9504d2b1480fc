/*
 * Extends IOException rather than Exception, and both its message and its cause default to null.
 */
package com.quarolia.domain.errors

import java.io.IOException

data class UnknownException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : IOException(message, cause)
