package com.quarolia.domain.errors

/**
 * Base of the HTTP error exceptions; code is the response status (401 ends the session).
 */
open class ApiException(message: String?, errorCode: Int) : Exception(message) {
    val code: Int = errorCode
}
