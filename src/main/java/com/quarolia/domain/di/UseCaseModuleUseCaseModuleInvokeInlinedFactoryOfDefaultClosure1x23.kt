/*
 * Builds an IsGroupsMvpFeatureEnabledUseCase whose single dependency, a
 * GetLocalCurrentUserUseCase, is resolved from the given Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.groups.IsGroupsMvpFeatureEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x23 : Function2<Scope, ParametersHolder, IsGroupsMvpFeatureEnabledUseCase> {
    /**
     * The lookup happens on each call, so the result depends on how GetLocalCurrentUserUseCase is
     * defined in that scope.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = IsGroupsMvpFeatureEnabledUseCase(
        getLocalCurrentUserUseCase = scope.get<GetLocalCurrentUserUseCase>()
    )
}
