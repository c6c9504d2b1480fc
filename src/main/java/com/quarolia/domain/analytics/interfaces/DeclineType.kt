/*
 * Two decline choices, each carrying its own string value.
 */
package com.quarolia.domain.analytics.interfaces

enum class DeclineType(val value: String) {
    CANCEL("cancel"),
    DECLINE("declineInvitation")
}
