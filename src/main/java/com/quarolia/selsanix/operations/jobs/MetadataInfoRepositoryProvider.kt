/*
 * Wraps a Koin lookup of MetadataInfoRepository in a function value, so each call resolves it from
 * the scope chosen at that moment.
 */
package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.repository.MetadataInfoRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [MetadataInfoRepository] from the component's own scope, or from Koin's root scope otherwise.
 */
internal class MetadataInfoRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MetadataInfoRepository {
    override fun invoke(): MetadataInfoRepository {
        // The scope is picked on each call from the component's runtime type.
        val scope: Scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier matches the unqualified definition, Koin throws if no definition fits,
        // and the instance's lifetime follows its definition.
        return scope.get(MetadataInfoRepository::class, qualifier, parameters)
    }
}
