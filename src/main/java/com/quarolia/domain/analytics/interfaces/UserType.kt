/*
 * Pairs business and private account types with their lowercase string values.
 */
package com.quarolia.domain.analytics.interfaces

enum class UserType(val value: String) {
    BUSINESS("business"),
    PRIVATE("private"),
}
