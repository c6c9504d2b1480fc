/*
 * Rates passwords and checks aliases. verifyStrength rejects empty, short or all-digit values
 * first. It then counts how many of four character classes appear and maps that count to a
 * PasswordStrength. The other methods are independent single-condition checks.
 */
package com.quarolia.domain.validator

import android.util.Patterns
import androidx.core.text.isDigitsOnly
import java.util.regex.Pattern

object PasswordValidator {

    private const val PASSWORD_MIN_COUNT = 10

    /**
     * Each pattern matches when its class appears anywhere in the value; the last one matches any
     * character that is not an ASCII letter or digit.
     */
    private val passwordRegex = arrayOf(
        Pattern.compile(".*[A-Z].*"), // Upper case letters
        Pattern.compile(".*[a-z].*"), // Lower case letters
        Pattern.compile(".*[0-9].*"), // Numbers
        Pattern.compile(".*[^A-Za-z0-9].*")
    )

    /**
     * True only if value is not an email and differs from both the text before the first '+' and
     * the text before the first '@' of baseEmail.
     */
    fun verifyAlias(
        value: String,
        baseEmail: String,
        emailPattern: Pattern = Patterns.EMAIL_ADDRESS,
    ) = !emailPattern.matcher(value).matches() &&
            baseEmail.split("+").first() != value &&
            baseEmail.split("@").first() != value

    fun verifyOnlyDigits(value: String) = value.isDigitsOnly()

    fun verifySize(value: String) = value.length >= PASSWORD_MIN_COUNT

    fun verifyStrength(
        value: String,
        onlyDigitValidator: (String) -> Boolean = { it.isDigitsOnly() }
    ): PasswordStrength {
        return when {
            value.isEmpty() -> PasswordStrength.NONE
            // Example: twelve digits pass the length test but the digit check still returns
            // VERY_WEAK.
            value.length < PASSWORD_MIN_COUNT || onlyDigitValidator(value) -> PasswordStrength.VERY_WEAK
            else -> convertForCount(passwordRegex.count { it.matcher(value).matches() })
        }
    }

    /**
     * Example: 'abcDEF1234' hits lower, upper and digit classes, so a count of 3 gives STRONG.
     */
    private fun convertForCount(count: Int): PasswordStrength =
        when (count) {
            1 -> PasswordStrength.WEAK
            2 -> PasswordStrength.MEDIUM
            3 -> PasswordStrength.STRONG
            4 -> PasswordStrength.VERY_STRONG
            else -> PasswordStrength.NONE
        }
}
