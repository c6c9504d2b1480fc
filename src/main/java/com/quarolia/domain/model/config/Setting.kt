/*
 * Holds a required value of any non-null type and an integer weight, plus optional strings and
 * Additional that default to null.
 */
package com.quarolia.domain.model.config

data class Setting(
    val additional: Additional? = null,
    val appVersion: String? = null,
    val architecture: String? = null,
    val channel: String? = null,
    val os: String? = null,
    val value: Any,
    val weight: Int
)
