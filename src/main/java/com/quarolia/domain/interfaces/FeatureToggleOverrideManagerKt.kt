/*
 * Defines the prefs name for toggle overrides, seen from Java as FeatureToggleOverrideManagerKt.
 */
@file:JvmName("FeatureToggleOverrideManagerKt")

package com.quarolia.domain.interfaces

const val OVERRIDE_TOGGLE_FEATURE_PREFS_NAME = "OVERRIDE_TOGGLE_FEATURE_PREFS_NAME"
