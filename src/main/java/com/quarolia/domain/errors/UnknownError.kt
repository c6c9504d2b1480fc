package com.quarolia.domain.errors

/**
 * Fallback error type for any failure without a more specific category.
 */
data object UnknownError : ErrorType()
