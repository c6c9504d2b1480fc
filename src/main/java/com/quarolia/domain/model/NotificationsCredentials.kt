/*
 * Bundles an endpoint, a username and a password as one immutable value object.
 */
package com.quarolia.domain.model

data class NotificationsCredentials(
    val endpoint: String,
    val username: String,
    val password: String
)
