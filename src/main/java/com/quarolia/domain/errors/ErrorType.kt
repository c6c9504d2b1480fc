/*
 * Sealed root type that the ApiType and CommonType error kinds extend.
 */
package com.quarolia.domain.errors

sealed class ErrorType
