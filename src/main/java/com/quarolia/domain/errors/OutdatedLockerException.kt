package com.quarolia.domain.errors

/**
 * Exception whose message defaults to null, so it can be thrown with no arguments.
 */
data class OutdatedLockerException(
    override val message: String? = null
) : Exception(message)
