/*
 * Builds GetNaDashboardLinkUrlUseCase for Koin on top of GetNaBaseLinkUrlUseCase, which the scope
 * must itself be able to resolve.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.links.GetNaBaseLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x9 : Function2<Scope, ParametersHolder, GetNaDashboardLinkUrlUseCase> {
    /**
     * Resolving the inner use case runs its own Koin definition first, and any failure there
     * propagates out of invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNaDashboardLinkUrlUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
        return GetNaDashboardLinkUrlUseCase(scope.get<GetNaBaseLinkUrlUseCase>())
    }
}
