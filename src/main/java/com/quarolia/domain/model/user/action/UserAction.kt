/*
 * Common contract for recorded user actions: an action label plus a date kept as a string.
 */
package com.quarolia.domain.model.user.action

public interface UserAction {
    public val action: String
    public val date: String
}
