/*
 * Gives Koin a definition function that builds a VerifyNewGroupMemberUseCase from the scope's
 * ShareRepository and IsEmailFormatValidUseCase.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.groups.VerifyNewGroupMemberUseCase
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase

/**
 * DI Factory for [VerifyNewGroupMemberUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x21 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Both lookups go through the same scope in the order written. IsEmailFormatValidUseCase
        // must therefore have its own definition reachable from that scope.
        return VerifyNewGroupMemberUseCase(
            shareRepository = factory.get<ShareRepository>(),
            isEmailFormatValidUseCase = factory.get<IsEmailFormatValidUseCase>()
        )
    }
}
