/*
 * Defers resolution of CloudStorageRepository from Koin until invoke runs, so constructing the
 * provider touches no scope.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [CloudStorageRepository] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class CloudStorageRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CloudStorageRepository {
    override fun invoke(): CloudStorageRepository {
        // This is evaluated on each call, so the choice follows the component's current scope.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Null parameters supply no injected values, and an unmatched type or qualifier makes Koin
        // throw.
        return scope.get(CloudStorageRepository::class, qualifier, parameters)
    }
}
