/*
 * Holds one notification; callers may omit read, fromGroup and targetGroup, and enabledActions
 * alone stays mutable after construction.
 */
package com.quarolia.domain.model

data class Notification(
    val id: String,
    val targetId: String,
    val target: String,
    val from: String,
    val date: Long,
    val type: NotificationType,
    val read: Boolean = false,
    val identityKeyId: String,
    val fromGroup: Boolean = false,
    val targetGroup: String = "",
    var enabledActions: Boolean = true
)
