package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Fetches RequestFileModalAnalytics from the callbacks' Koin scope on every invoke, without
 * caching the instance.
 */
public class RequestFileModalAnalyticsResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> RequestFileModalAnalytics {
    public override fun invoke(): RequestFileModalAnalytics {
        val scope = callbacks.getKoinScope()
        return scope.get(RequestFileModalAnalytics::class, qualifier, parametersProducer)
    }
}
