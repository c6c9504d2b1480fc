package com.quarolia.domain.interfaces

/**
 * AppFeatureOverride interface providing functions for listing and overriding app features.
 */
interface AppFeatureOverrideManager {

    /**
     * Lists every feature key that overrideAppFeature can act on.
     */
    fun getAllAppFeatures(): List<String>

    fun overrideAppFeature(
        appFeatureKey: String,
        value: Boolean
    )

    fun isAppFeatureOverride(appFeatureKey: String): Boolean
}
