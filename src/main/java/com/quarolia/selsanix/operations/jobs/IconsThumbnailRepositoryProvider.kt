/*
 * Defers Koin resolution of ThumbnailUploadDataRepository until invoke and hands the repository
 * out through a zero-argument function type.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.repository.ThumbnailUploadDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [ThumbnailUploadDataRepository] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class IconsThumbnailRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ThumbnailUploadDataRepository {
    override fun invoke(): ThumbnailUploadDataRepository {
        // The scope is chosen anew on each call, so the provider keeps no reference to a resolved
        // repository.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Null parameters pass no injected values, and Koin throws when no definition matches the
        // type and qualifier.
        return scope.get(ThumbnailUploadDataRepository::class, qualifier, parameters)
    }
}
