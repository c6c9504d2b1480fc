/*
 * Creates a DeleteGeneratedLinkUseCase on each invoke. It resolves ShareRepository from the Koin
 * scope and passes it as the sole constructor argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x123 : Function2<Scope, ParametersHolder, DeleteGeneratedLinkUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): DeleteGeneratedLinkUseCase {
        // This lookup has no qualifier, so whichever ShareRepository definition the scope resolves
        // is the one used.
        val shareRepository: ShareRepository = `$this$factory`.get(ShareRepository::class, null, null)
        return DeleteGeneratedLinkUseCase(shareRepository)
    }
}
