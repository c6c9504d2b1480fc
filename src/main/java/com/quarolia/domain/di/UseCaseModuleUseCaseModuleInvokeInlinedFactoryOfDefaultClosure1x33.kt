/*
 * Builds an IsUserPremiumUseCase around the Preferences instance found in the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x33 : Function2<Scope, ParametersHolder, IsUserPremiumUseCase> {
    /**
     * SetUserPremiumUseCase is built from the same Preferences type, so both depend on whatever
     * the scope provides for it.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = IsUserPremiumUseCase(
        preferences = scope.get<Preferences>()
    )
}
