package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Fetches LogHelper from the callbacks' Koin scope on every invoke; a missing definition makes
 * Koin throw.
 */
public class LogHelperResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> LogHelper {
    public override fun invoke(): LogHelper {
        val scope = callbacks.getKoinScope()
        return scope.get(LogHelper::class, qualifier, parametersProducer)
    }
}
