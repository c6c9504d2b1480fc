/*
 * API error kinds: a server error or an unauthorized response.
 */
package com.quarolia.domain.errors

sealed class ApiType : ErrorType() {
    data object ServerError : ApiType()
    data object Unauthorized : ApiType()
}
