/*
 * Pairs a FeatureToggle with an enabled flag and a non-null value of any type.
 */
package com.quarolia.domain.model.config

import com.quarolia.domain.interfaces.FeatureToggle

data class OverrideToggleFeature (
    val featureToggle : FeatureToggle,
    val isEnabled: Boolean,
    val value: Any
)
