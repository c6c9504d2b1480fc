package com.quarolia.domain.util

import android.util.Patterns

/**
 * An address is valid when the whole of it matches Android's e-mail address pattern.
 */
class EmailValidationImpl : EmailValidation {
    override fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
