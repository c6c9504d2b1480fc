/*
 * Resolves a CloudStorageRepository from Koin each time it is invoked. It looks in the component's
 * own scope when it has one and otherwise in the global root scope. The stored qualifier and
 * parameters are passed on to that lookup unchanged.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for [CloudStorageRepository] to be used in [MigrateThumbnailsJob].
 */
class CloudStorageRepositoryProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CloudStorageRepository {

    /**
     * Each call performs a new lookup, so whether callers share an instance depends on how the
     * Koin definition is declared.
     */
    override fun invoke(): CloudStorageRepository {
        // For a KoinScopeComponent the lookup uses its scope, which may hold scoped definitions
        // the root scope lacks.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(clazz = CloudStorageRepository::class, qualifier = qualifier, parameters = parameters)
    }
}
