/*
 * Looks up IsFeatureToggleEnabledUseCase in the Koin scope of the given ComponentCallbacks owner
 * on every call. The optional qualifier and parameters are passed through unchanged. The class
 * holds no instance of its own, so any caching has to come from whoever wraps it.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class FeatureToggleUseCaseResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> IsFeatureToggleEnabledUseCase {
    public override fun invoke(): IsFeatureToggleEnabledUseCase {
        // The scope is fetched inside invoke rather than at construction, so it is the owner's
        // scope at the moment of the call.
        val scope = callbacks.getKoinScope()
        return scope.get(IsFeatureToggleEnabledUseCase::class, qualifier, parametersProducer)
    }
}
