/*
 * Contract for checking whether an email string is valid.
 */
package com.quarolia.domain.util

interface EmailValidation {
    fun isEmailValid(email: String): Boolean
}
