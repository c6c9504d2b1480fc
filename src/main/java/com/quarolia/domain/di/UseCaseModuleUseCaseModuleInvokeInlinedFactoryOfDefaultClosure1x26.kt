/*
 * Supplies a UserListSettingsUseCase built with no arguments, so it needs no other definitions in
 * the scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.settings.UserListSettingsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x26 : Function2<Scope, ParametersHolder, UserListSettingsUseCase> {
    /**
     * Each call constructs a fresh instance.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = UserListSettingsUseCase()
}
