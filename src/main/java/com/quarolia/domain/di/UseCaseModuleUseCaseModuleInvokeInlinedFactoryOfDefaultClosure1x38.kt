/*
 * Builds a LogoutUseCase whose only collaborator, a SendLogoutActionEventUseCase, is fetched from
 * the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.managesettings.SendLogoutActionEventUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x38 : Function2<Scope, ParametersHolder, LogoutUseCase> {
    /**
     * If the scope has no definition for SendLogoutActionEventUseCase, Koin throws and no
     * LogoutUseCase is returned.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = LogoutUseCase(
        sendLogoutActionEventUseCase = scope.get<SendLogoutActionEventUseCase>(),
    )
}
