/*
 * Holds a subscription's expiry, active flag and type, and prints the string fields in quotes.
 */
package com.quarolia.domain.model.user

data class CurrentUserService(

    val expiresAt: String,
    val active: Boolean,
    val subscriptionType: String
) {

    override fun toString(): String =
        "CurrentUserService(expiresAt='$expiresAt', active=$active, subscriptionType='$subscriptionType')"
}
