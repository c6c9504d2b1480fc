/*
 * Validates a proposed group name and returns success or a failed Result holding the first broken
 * rule. The rules run in order: minimum length, maximum length, then forbidden characters. So "."
 * fails as too short, not as forbidden.
 */
package com.quarolia.domain.usecase.groups

class VerifyGroupNameUseCase {

    operator fun invoke(name: String): Result<Unit> = runCatching {
        // Length counts UTF-16 chars, and both bounds are inclusive, so "ab" (2) passes.
        if (name.length < GROUP_NAME_MIN_LENGTH) {
            throw GroupNameVerificationException.GroupNameTooShort
        }
        if (name.length > GROUP_NAME_MAX_LENGTH) {
            throw GroupNameVerificationException.GroupNameTooLong
        }
        for (char in GROUP_NAME_FORBIDDEN_SYMBOLS) {
            if (char in name) {
                throw GroupNameVerificationException.ForbiddenSymbolsDetected
            }
        }
    }

    sealed class GroupNameVerificationException : Exception() {
        object GroupNameTooShort : GroupNameVerificationException()
        object GroupNameTooLong : GroupNameVerificationException()
        object ForbiddenSymbolsDetected : GroupNameVerificationException()
    }

    companion object {
        private const val GROUP_NAME_MIN_LENGTH = 2
        private const val GROUP_NAME_MAX_LENGTH = 255
        private val GROUP_NAME_FORBIDDEN_SYMBOLS = arrayOf(';', '.')
    }
}
