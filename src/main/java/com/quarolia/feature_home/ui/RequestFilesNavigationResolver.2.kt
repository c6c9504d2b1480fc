package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Looks up RequestFilesNavigation in the callbacks' Koin scope each time it is invoked; nothing is
 * cached.
 */
public class RequestFilesNavigationResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> RequestFilesNavigation {
    public override fun invoke(): RequestFilesNavigation {
        val scope = callbacks.getKoinScope()
        return scope.get(RequestFilesNavigation::class, qualifier, parametersProducer)
    }
}
