/*
 * Resolves an UploadApi from Koin each time it is invoked. It uses the component's own scope when
 * available and falls back to the root scope.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import upload.UploadApi

class ThumbnailUploaderProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UploadApi {

    /**
     * The qualifier picks among several UploadApi definitions, and the parameters factory supplies
     * constructor arguments.
     */
    override fun invoke(): UploadApi {
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(clazz = UploadApi::class, qualifier = qualifier, parameters = parameters)
    }
}
