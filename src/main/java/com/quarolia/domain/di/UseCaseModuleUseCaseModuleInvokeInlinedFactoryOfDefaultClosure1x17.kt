/*
 * Builds a RenameGroupUseCase for Koin from the scope's GroupsRepository and
 * GetLocalIdentityUseCase, ignoring the passed parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.RenameGroupUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x17 : Function2<Scope, ParametersHolder, RenameGroupUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RenameGroupUseCase {
        // The arguments are positional, GroupsRepository first and then GetLocalIdentityUseCase,
        // matching the constructor; a missing definition for either makes its lookup throw.
        return RenameGroupUseCase(
            scope.get<GroupsRepository>(),
            scope.get<GetLocalIdentityUseCase>()
        )
    }
}
