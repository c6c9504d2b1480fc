/*
 * Supplies UploadApi as a function value backed by a Koin lookup that is deferred until the
 * function is invoked.
 */
package com.quarolia.selsanix.operations.jobs

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import upload.UploadApi

/**
 * Resolves [UploadApi] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class IconsCameraStorageProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UploadApi {
    override fun invoke(): UploadApi {
        // The scope is chosen on each call from the component's type, and plain KoinComponents use
        // the root scope.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin throws if no UploadApi definition matches the qualifier.
        return scope.get(UploadApi::class, qualifier, parameters)
    }
}
