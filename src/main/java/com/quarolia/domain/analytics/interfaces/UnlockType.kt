/*
 * Pairs each unlock method with its lowercase string value.
 */
package com.quarolia.domain.analytics.interfaces

enum class UnlockType(val value: String) {
    FINGERPRINT("fingerprint"),
    MASTERPASS("masterpassword"),
}
