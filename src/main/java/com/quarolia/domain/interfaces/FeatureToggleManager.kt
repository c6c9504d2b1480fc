package com.quarolia.domain.interfaces

/**
 * FeatureToggle interface providing functions for fetching and reading feature toggles.
 */
interface FeatureToggleManager {

    fun isEnabled(toggle: FeatureToggle): Boolean

    /**
     * Suspends while toggles are fetched; the synchronous getters read whatever values are held.
     */
    suspend fun fetchToggles()

    fun close()

    /**
     * Returns a String rather than String?, so implementations must supply a value even when none
     * is set.
     */
    fun getValueOf(toggle: FeatureToggle): String

    fun getIntValueOf(toggle: FeatureToggle): Int

    fun setCustomProperty(properties: Map<String, Any>)
}
