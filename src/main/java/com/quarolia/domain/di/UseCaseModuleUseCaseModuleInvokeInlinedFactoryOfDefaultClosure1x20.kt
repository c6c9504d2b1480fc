/*
 * Gives Koin a definition function that creates a GetGroupLockersUseCase, which takes no
 * constructor arguments.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.groups.GetGroupLockersUseCase

/**
 * DI Factory for [GetGroupLockersUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x20 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Neither the scope nor the parameters are read, and each call returns a new instance.
        return GetGroupLockersUseCase()
    }
}
