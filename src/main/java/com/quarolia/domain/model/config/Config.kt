/*
 * Groups a feature string and type with an ordered list of Setting entries.
 */
package com.quarolia.domain.model.config

data class Config(
    val feature: String,
    val settings: List<Setting>,
    val type: String
)
