/*
 * Turns a nullable string into a share-link action. Null or any unrecognized string falls back to
 * DELETED.
 */
package com.quarolia.domain.enums

enum class ShareLinkAction(val value: String) {
    CREATED("created"),
    UPDATED("updated"),
    DELETED("deleted"),
    ;

    companion object {
        fun String?.mapToShareLinkAction(): ShareLinkAction = when (this) {
            CREATED.value -> CREATED
            UPDATED.value -> UPDATED
            DELETED.value -> DELETED
            else -> DELETED
        }
    }
}
