/*
 * Creates a ChangeReceiverRoleUseCase whenever Koin invokes this factory. It fetches the
 * RolesRepository bound in the calling scope and passes it as the only constructor argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.RolesRepository
import com.quarolia.domain.usecase.role.ChangeReceiverRoleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x122 : Function2<Scope, ParametersHolder, ChangeReceiverRoleUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): ChangeReceiverRoleUseCase {
        // Koin throws if no RolesRepository definition is reachable from this scope.
        val rolesRepository: RolesRepository = `$this$factory`.get(RolesRepository::class, null, null)
        return ChangeReceiverRoleUseCase(rolesRepository)
    }
}
