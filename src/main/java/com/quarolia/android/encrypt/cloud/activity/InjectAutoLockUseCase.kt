/*
 * Looks up RegisterAutoLockExecutionUseCase on each call. It gets the Koin scope of the given
 * component and asks that scope for the type, using the stored qualifier and a parameters lambda
 * that is passed through unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.autolock.RegisterAutoLockExecutionUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectAutoLockUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RegisterAutoLockExecutionUseCase {
    override fun invoke(): RegisterAutoLockExecutionUseCase = callbacks.getKoinScope()
        .get(RegisterAutoLockExecutionUseCase::class, qualifier, parameters)
}
