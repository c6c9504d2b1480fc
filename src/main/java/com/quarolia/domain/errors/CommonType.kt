/*
 * Error kinds outside the API: unlock failure, mismatched passwords and network errors.
 */
package com.quarolia.domain.errors

sealed class CommonType : ErrorType() {
    data object UnlockError : CommonType()
    data object PasswordsNotMatch : CommonType()
    data object NetworkError : CommonType()
}
