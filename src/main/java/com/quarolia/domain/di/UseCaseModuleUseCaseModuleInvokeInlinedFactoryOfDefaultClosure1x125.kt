package com.quarolia.domain.di

import com.quarolia.domain.interfaces.requestfiles.ValdaVik
import com.quarolia.domain.usecase.share.requestfiles.CollectFilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for CollectFilesUseCase, taking the ValdaVik binding from the scope.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x125 : Function2<Scope, ParametersHolder, CollectFilesUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): CollectFilesUseCase {
        // Unqualified lookup; if ValdaVik has no registered implementation, Koin throws
        // here.
        val collector: ValdaVik = `$this$factory`.get(ValdaVik::class, null, null)
        return CollectFilesUseCase(collector)
    }
}
