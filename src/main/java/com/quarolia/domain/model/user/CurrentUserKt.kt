/*
 * Builds up to two uppercase initials from the part of an email address before the first @.
 */
@file:JvmName("CurrentUserKt")

package com.quarolia.domain.model.user

fun String.extractEmailInitials(): String {

    if (this.isEmpty()) return ""

    val nameParts = this.split("@").first().split(".", "-", "_")
    val firstPart = if (nameParts.isNotEmpty()) nameParts.first() else ""
    val firstLetter = if (firstPart.isNotEmpty()) firstPart.first() else ""
    // Typed Any because it holds either a Char or an empty string, and %s formats both.
    var secondLetter: Any = ""
    if (nameParts.size > 1) {
        // For "a..b@x" the parts are ["a","","b"], and "a" has no second letter, so the result is
        // "A".
        secondLetter = if (nameParts[1].isEmpty()) {
            if (firstPart.length > 1) {
                firstPart[1]
            } else {
                ""
            }
        } else {
            nameParts[1].first()
        }
    } else if (firstPart.length > 1) {
        // A single part such as "alice" gives its first two letters, "AL".
        secondLetter = firstPart[1]
    }
    return String.format("%s%s", firstLetter, secondLetter).uppercase()
}
