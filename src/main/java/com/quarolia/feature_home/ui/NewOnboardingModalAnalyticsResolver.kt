/*
 * Resolves NewOnboardingModalAnalytics anew on each invoke from the lookup tied to the callbacks
 * object, forwarding the qualifier and parameters unchanged.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics

class NewOnboardingModalAnalyticsResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<NewOnboardingModalAnalytics> {
    override fun invoke(): NewOnboardingModalAnalytics =
        A.d_2.f(callbacks).a(qualifier, parameters, NewOnboardingModalAnalytics::class)
}
