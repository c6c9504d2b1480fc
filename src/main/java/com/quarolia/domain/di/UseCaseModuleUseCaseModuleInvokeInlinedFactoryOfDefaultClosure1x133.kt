/*
 * Builds a GetShareOrganizationUsersUseCase on each invoke. It resolves ShareRepository from the
 * Koin scope and passes it as the only constructor argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.share.GetShareOrganizationUsersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x133 : Function2<Scope, ParametersHolder, GetShareOrganizationUsersUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): GetShareOrganizationUsersUseCase {
        // An unqualified ShareRepository lookup; Koin throws if no definition is reachable, and
        // the use case is then never created.
        val shareRepository: ShareRepository =
            `$this$factory`.get(ShareRepository::class, null, null)
        return GetShareOrganizationUsersUseCase(shareRepository)
    }
}
