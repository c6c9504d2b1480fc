/*
 * Builds a new CreateLockerUseCase on every invoke, resolving its four dependencies from the given
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x54 : Function2<Scope, ParametersHolder, CreateLockerUseCase> {
    /**
     * Each scope.get() infers its type from the named parameter, and a type that cannot be
     * resolved fails before the use case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateLockerUseCase =
        CreateLockerUseCase(
            sendCreateLockerIntentEventUseCase = scope.get(),
            sendCreateLockerSuccessEventUseCase = scope.get(),
            selsaNixRepository = scope.get(),
            randomUUIDGenerator = scope.get()
        )
}
