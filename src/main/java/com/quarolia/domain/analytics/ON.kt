package com.quarolia.domain.analytics

/**
 * Shared string constants for on and off states in analytics.
 */
const val ON = "on"
const val OFF = "off"
