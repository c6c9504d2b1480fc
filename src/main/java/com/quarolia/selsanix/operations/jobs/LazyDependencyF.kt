/*
 * Builds a MigrationDependency from Koin each time it is invoked, so as a Function0 it can serve
 * as a lazy initializer. A KoinScopeComponent resolves from its own scope, and any other component
 * resolves from the root scope, with the given qualifier and parameters.
 */
package com.quarolia.selsanix.operations.jobs

import dependencies.MigrationDependency
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LazyDependencyF(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MigrationDependency> {

    /**
     * This does no caching, so each call does a fresh lookup and returns whatever the Koin
     * definition yields.
     */
    override fun invoke(): MigrationDependency = when(koinComponent) {
        is KoinScopeComponent -> koinComponent.scope
        else -> koinComponent.getKoin().scopeRegistry.rootScope
    }.get(MigrationDependency::class, qualifier, parameters)
}
