/*
 * Resolves an IconDownloadService from Koin on every call. It picks the component's scope for a
 * KoinScopeComponent and otherwise the root scope, and forwards the qualifier and parameters.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import icons.download.IconDownloadService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IconDownloadService {
    /**
     * No caching is done here, so repeated calls return whatever the Koin definition yields for
     * each lookup.
     */
    override fun invoke(): IconDownloadService =
        when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(clazz = IconDownloadService::class, qualifier = qualifier, parameters = parameters)
}
