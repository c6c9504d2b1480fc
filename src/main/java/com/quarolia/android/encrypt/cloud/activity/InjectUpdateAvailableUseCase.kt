/*
 * Looks up IsUpdateAvailableUseCase on each call. It gets the component's Koin scope and asks that
 * scope for the type, using the stored qualifier and a parameters lambda that is passed through
 * unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.update.IsUpdateAvailableUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectUpdateAvailableUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IsUpdateAvailableUseCase {
    override fun invoke(): IsUpdateAvailableUseCase = callbacks.getKoinScope()
        .get(IsUpdateAvailableUseCase::class, qualifier, parameters)
}
