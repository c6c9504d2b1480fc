/*
 * Creates a GetTrustedKeysUseCase with no dependencies. The CreateShareUseCase factory in this
 * package looks up this same type from the scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.share.GetTrustedKeysUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x128 : Function2<Scope, ParametersHolder, GetTrustedKeysUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): GetTrustedKeysUseCase {
        return GetTrustedKeysUseCase()
    }
}
