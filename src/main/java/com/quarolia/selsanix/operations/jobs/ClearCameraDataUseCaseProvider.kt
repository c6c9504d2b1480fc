/*
 * Exposes a Koin lookup of ClearSavedDataFromCameraUseCase as a function value that resolves it
 * afresh each time it is called, rather than when the provider is constructed.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.usecase.camera.ClearSavedDataFromCameraUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [ClearSavedDataFromCameraUseCase] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class ClearCameraDataUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ClearSavedDataFromCameraUseCase {
    override fun invoke(): ClearSavedDataFromCameraUseCase {
        // The scope is picked on each call from the component's runtime type.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier and the parameter factory pass straight through to Koin's get.
        return scope.get(ClearSavedDataFromCameraUseCase::class, qualifier, parameters)
    }
}
