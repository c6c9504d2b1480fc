/*
 * Reports overall connectivity and, separately, whether mobile data is active.
 */
package com.quarolia.domain.interfaces

interface NetworkChecker {
    fun isNetworkAvailable(): Boolean
    fun isMobileNetworkActive(): Boolean
}
