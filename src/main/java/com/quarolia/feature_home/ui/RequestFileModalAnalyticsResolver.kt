/*
 * Resolves RequestFileModalAnalytics anew on every invoke from the lookup obtained for the
 * callbacks object, forwarding the qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics

class RequestFileModalAnalyticsResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<RequestFileModalAnalytics> {
    override fun invoke(): RequestFileModalAnalytics =
        A.d_2.f(callbacks).a(qualifier, parameters, RequestFileModalAnalytics::class)
}
