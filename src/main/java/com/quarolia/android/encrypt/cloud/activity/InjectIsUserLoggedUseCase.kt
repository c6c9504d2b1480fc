/*
 * Looks up IsUserLoggedUseCase in Koin on every invoke, via the held component's scope.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectIsUserLoggedUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IsUserLoggedUseCase {
    /**
     * With a null qualifier, each call reaches the factory registered in
     * UseCaseModuleUseCaseModuleClosure and gets a new instance.
     */
    override fun invoke(): IsUserLoggedUseCase = callbacks.getKoinScope().get(IsUserLoggedUseCase::class, qualifier, parameters)
}
