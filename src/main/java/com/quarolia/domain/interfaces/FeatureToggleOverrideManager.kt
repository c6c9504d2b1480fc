/*
 * Stores local overrides of feature toggles by key, with separate setter and getter pairs for
 * Boolean, String and Int values.
 */
package com.quarolia.domain.interfaces

interface FeatureToggleOverrideManager {

    fun overrideValue(
        toggleKey: String,
        value: Boolean
    )

    /**
     * Suspends, unlike overrideValue, though it takes the same key and Boolean.
     */
    suspend fun overrideToggle(
        toggleKey: String,
        value: Boolean
    )

    fun getOverrideValue(toggleKey: String): Boolean

    fun isToggleOverride(toggleKey: String): Boolean

    fun overrideStringValue(
        toggleKey: String,
        value: String
    )

    /**
     * Only the String getter is nullable, so the Boolean and Int getters must return a value even
     * when no override exists.
     */
    fun getOverrideStringValue(toggleKey: String): String?

    fun overrideIntValue(
        toggleKey: String,
        value: Int
    )

    fun getOverrideIntValue(toggleKey: String): Int
}
