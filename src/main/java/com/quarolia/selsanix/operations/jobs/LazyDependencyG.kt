/*
 * Resolves a ThumbnailDependency through Koin on every call, which makes it usable as a lazy
 * initializer. A scoped component uses its own scope and any other uses the root scope. Both the
 * qualifier and the parameters pass straight through.
 */
package com.quarolia.selsanix.operations.jobs

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import services.ThumbnailDependency

class LazyDependencyG(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ThumbnailDependency> {

    /**
     * Nothing is kept between calls, so repeating the call repeats the lookup.
     */
    override fun invoke(): ThumbnailDependency = when(koinComponent) {
        is KoinScopeComponent -> koinComponent.scope
        else -> koinComponent.getKoin().scopeRegistry.rootScope
    }.get(ThumbnailDependency::class, qualifier, parameters)
}
