/*
 * Builds a SetUserPremiumUseCase around the Preferences instance resolved from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x34 : Function2<Scope, ParametersHolder, SetUserPremiumUseCase> {
    /**
     * The builders for GetUserSettingsUseCase and CheckPremiumUserUseCase ask the scope for this
     * type.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SetUserPremiumUseCase(
        preferences = scope.get<Preferences>()
    )
}
