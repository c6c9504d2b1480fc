/*
 * Looks up IsGroupsMvpFeatureEnabledUseCase on each call. It gets the Koin scope of the given
 * component and asks that scope for the type, using the stored qualifier and a parameters lambda
 * that is passed through unevaluated.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.groups.IsGroupsMvpFeatureEnabledUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectGroupsFeatureUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IsGroupsMvpFeatureEnabledUseCase {
    override fun invoke(): IsGroupsMvpFeatureEnabledUseCase = callbacks.getKoinScope()
        .get(IsGroupsMvpFeatureEnabledUseCase::class, qualifier, parameters)
}
