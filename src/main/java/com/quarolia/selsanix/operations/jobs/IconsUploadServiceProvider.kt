/*
 * Supplies IconDownloadService through a function value whose call performs the Koin lookup from
 * the chosen scope.
 */
package com.quarolia.selsanix.operations.jobs

import icons.download.IconDownloadService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [IconDownloadService] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class IconsUploadServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IconDownloadService {
    override fun invoke(): IconDownloadService {
        // This is evaluated on each call, so nothing is cached between invocations.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The requested type is IconDownloadService, the qualifier and parameter factory go to
        // Koin as given, and an unmatched lookup throws.
        return scope.get(IconDownloadService::class, qualifier, parameters)
    }
}
