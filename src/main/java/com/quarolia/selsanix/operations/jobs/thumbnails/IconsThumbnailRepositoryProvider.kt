/*
 * Resolves an IconsThumbnailRepository from Koin each time it is invoked. It uses the component's
 * own scope when it is a KoinScopeComponent and otherwise the root scope. The stored qualifier and
 * optional parameters are forwarded to the lookup.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import com.quarolia.domain.repository.IconsThumbnailRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for [IconsThumbnailRepository] to be used in [MigrateThumbnailsJob].
 */
class IconsThumbnailRepositoryProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IconsThumbnailRepository {

    /**
     * No instance is cached here, so every invoke asks Koin again, and instance sharing follows
     * the Koin definition.
     */
    override fun invoke(): IconsThumbnailRepository {
        // A plain KoinComponent has no scope of its own, so the root scope from the Koin registry
        // is used instead.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }.get(clazz = IconsThumbnailRepository::class, qualifier = qualifier, parameters = parameters)
    }
}
