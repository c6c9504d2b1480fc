package com.quarolia.domain.interfaces

/**
 * Read-only connectivity state, checked before network work.
 */
interface NetworkChecker {
    val isNetworkAvailable: Boolean
    val isMobileNetworkActive: Boolean
}
