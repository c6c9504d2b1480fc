/*
 * Provides RequestFileModalAnalytics on demand by calling t0_2.v(androidComponent).a with the
 * parameters, the class and the qualifier. Both nullable arguments are passed through unchanged.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics

class RequestFileModalAnalyticsProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> RequestFileModalAnalytics {

    override fun invoke(): RequestFileModalAnalytics =
        t0_2.v(androidComponent).a(parameters, RequestFileModalAnalytics::class, qualifier)
}
