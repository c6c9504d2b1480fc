package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase

/**
 * Koin factory for IsEmailFormatValidUseCase.
 *
 * Creates a new IsEmailFormatValidUseCase through its no-argument constructor.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x139: Function2<Scope, ParametersHolder, Any> {

    /**
     * Neither the scope nor the parameters are used. Each resolution returns a new,
     * dependency-free instance typed as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return IsEmailFormatValidUseCase()
    }
}
