/*
 * Builds a new DeleteLockerUseCase on every invoke from three dependencies resolved out of the
 * given Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x55 : Function2<Scope, ParametersHolder, DeleteLockerUseCase> {
    /**
     * Arguments resolve in written order, each by the type its named parameter expects.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteLockerUseCase =
        DeleteLockerUseCase(
            sendDeleteLockerIntentEventUseCase = scope.get(),
            sendDeleteLockerSuccessEventUseCase = scope.get(),
            selsaNixRepository = scope.get()
        )
}
