package com.quarolia.domain.interfaces

/**
 * FeatureToggle interface providing functions for storing and reading feature toggle values.
 */
interface FeatureTogglePrefsStore {

    fun getToggleEnabled(toggle: FeatureToggle): Boolean

    /**
     * Null means no string value has been stored for the toggle.
     */
    fun getToggleValue(toggle: FeatureToggle): String?

    fun getIntToggleValue(toggle: FeatureToggle): Int

    /**
     * Each store method pairs with the getter of the same type.
     */
    fun storeToggleEnabled(
        toggle: FeatureToggle,
        value: Boolean
    )

    fun storeToggleValue(
        toggle: FeatureToggle,
        value: String
    )

    fun storeIntToggleValue(
        toggle: FeatureToggle,
        value: Int
    )
}
