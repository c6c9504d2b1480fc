/*
 * Builds a CreateFolderUseCase whose single dependency is the new-folder success event sender
 * resolved from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x62 : Function2<Scope, ParametersHolder, CreateFolderUseCase> {
    /**
     * Resolution fails here if no definition for the event sender type is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateFolderUseCase =
        CreateFolderUseCase(
            sendNewFolderSuccessEventUseCase = scope.get()
        )
}
