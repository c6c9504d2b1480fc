package com.quarolia.domain.model

/**
 * Storage quota in bytes; usedPercent is used/total as a percentage.
 */
data class Quota(
    val used: Long,
    val total: Long,
    val free: Long,
    val usedPercent: Float,
    val filesCount: Long,
)
