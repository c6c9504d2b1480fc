/*
 * Defines the prefs name for app feature overrides, seen from Java as AppFeatureOverrideManagerKt.
 */
@file:JvmName("AppFeatureOverrideManagerKt")

package com.quarolia.domain.interfaces

const val OVERRIDE_APP_FEATURE_PREFS_NAME = "OVERRIDE_APP_FEATURE_PREFS_NAME"
