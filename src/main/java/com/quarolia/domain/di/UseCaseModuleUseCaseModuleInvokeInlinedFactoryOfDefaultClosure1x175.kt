/*
 * Builds a ClearUploadItemsFromFolderUseCase for Koin, wiring in the SyncRepository found in the
 * given scope and ignoring the passed parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.ClearUploadItemsFromFolderUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x175 :
    Function2<Scope, ParametersHolder, ClearUploadItemsFromFolderUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClearUploadItemsFromFolderUseCase {
        // A new use case is built on each call, but the SyncRepository it receives is whatever
        // instance the scope hands back.
        return ClearUploadItemsFromFolderUseCase(
            scope.get<SyncRepository>()
        )
    }
}
