/*
 * Builds a ClearUploadItemUseCase for Koin from the scope's SyncRepository alone; the passed
 * parameters are never read.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.ClearUploadItemUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x174 : Function2<Scope, ParametersHolder, ClearUploadItemUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearUploadItemUseCase {
        // The lookup throws, not the constructor, when SyncRepository has no definition.
        return ClearUploadItemUseCase(
            scope.get<SyncRepository>()
        )
    }
}
