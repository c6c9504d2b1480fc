/*
 * Reports display and tap events for the new-feature and go-premium modal variants.
 */
package com.quarolia.domain.analytics.interfaces

interface RequestFileModalAnalytics {
    fun newFeatureTap()
    fun newFeatureDisplay()
    fun goPremiumTap()
    fun goPremiumDisplay()
}
