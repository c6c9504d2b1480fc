/*
 * Holds two optional strings that default to null when omitted.
 */
package com.quarolia.domain.model.config

data class Additional(
    val availability: String? = null,
    val userPlan: String? = null,
)
