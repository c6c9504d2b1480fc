/*
 * Supplies a GetLocalCurrentUserUseCase from its no-argument constructor, with no lookups in the
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x28 : Function2<Scope, ParametersHolder, GetLocalCurrentUserUseCase> {
    /**
     * The builders for AddGroupMembersUseCase, IsGroupsMvpFeatureEnabledUseCase and
     * GetUserSettingsUseCase ask the scope for this type.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetLocalCurrentUserUseCase()
}
