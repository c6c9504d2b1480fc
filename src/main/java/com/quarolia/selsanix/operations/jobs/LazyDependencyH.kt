/*
 * Resolves a JobDependency from Koin each time it is invoked and works as a Function0 initializer
 * for lazy properties. A KoinScopeComponent looks in its own scope, while other components use the
 * root scope, with the qualifier and parameters given.
 */
package com.quarolia.selsanix.operations.jobs

import components.JobDependency
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LazyDependencyH(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<JobDependency> {

    /**
     * A missing definition surfaces here, on invocation, not when the object is built.
     */
    override fun invoke(): JobDependency = when(koinComponent) {
        is KoinScopeComponent -> koinComponent.scope
        else -> koinComponent.getKoin().scopeRegistry.rootScope
    }.get(JobDependency::class, qualifier, parameters)
}
