package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.RetryAllDownloadSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for RetryAllDownloadSyncUseCase; resolves SelsaNixOperationRepository from the scope
 * and ignores the passed parameters on every call.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x167 : Function2<Scope, ParametersHolder, RetryAllDownloadSyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetryAllDownloadSyncUseCase {
        return RetryAllDownloadSyncUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
