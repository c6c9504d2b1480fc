/*
 * Ranks a password from empty (NONE) up to VERY_STRONG, weakest first.
 */
package com.quarolia.domain.validator

enum class PasswordStrength {
    NONE,
    VERY_WEAK,
    WEAK,
    MEDIUM,
    STRONG,
    VERY_STRONG,
}
