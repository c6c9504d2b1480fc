/*
 * Builds a CheckPremiumUserUseCase from SetUserPremiumUseCase, SetDevCycleUserPropertiesUseCase
 * and UserRepository, each looked up in the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase
import com.quarolia.domain.usecase.properties.SetDevCycleUserPropertiesUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x35 : Function2<Scope, ParametersHolder, CheckPremiumUserUseCase> {
    /**
     * SetUserPremiumUseCase is resolved first, and its own builder pulls Preferences from the
     * scope. A missing definition anywhere in that chain makes Koin throw before the remaining
     * lookups run.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = CheckPremiumUserUseCase(
        setUserPremiumUseCase = scope.get<SetUserPremiumUseCase>(),
        setDevCycleUserPropertiesUseCase = scope.get<SetDevCycleUserPropertiesUseCase>(),
        userRepository = scope.get<UserRepository>()
    )
}
