/*
 * Builds an OperationAllowedUseCase for Koin with no dependencies, reading neither the scope nor
 * the parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x178 : Function2<Scope, ParametersHolder, OperationAllowedUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperationAllowedUseCase {
        // With no lookups, this call cannot fail on a missing definition.
        return OperationAllowedUseCase()
    }
}
