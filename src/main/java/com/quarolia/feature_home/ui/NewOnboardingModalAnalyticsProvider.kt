/*
 * Provides NewOnboardingModalAnalytics lazily: each invoke asks t0_2.v(androidComponent).a for
 * that class with the stored qualifier and parameters, either of which may be null, and returns
 * the result.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics

class NewOnboardingModalAnalyticsProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> NewOnboardingModalAnalytics {

    override fun invoke(): NewOnboardingModalAnalytics =
        t0_2.v(androidComponent).a(parameters, NewOnboardingModalAnalytics::class, qualifier)
}
