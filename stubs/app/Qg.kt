// Stands for Koin's org.koin.core.component package under its R8 name Qg (with the Koin members its callers reach).
@file:OptIn(KoinInternalApi::class)

package Qg

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.core.component.inject as koinInject

typealias KoinComponent = org.koin.core.component.KoinComponent
typealias a_2 = org.koin.core.component.KoinComponent
typealias b_2 = org.koin.core.component.KoinScopeComponent

inline fun <reified T : Any> KoinComponent.inject(qualifier: Qualifier? = null, noinline parameters: ParametersDefinition? = null): Lazy<T> = koinInject(qualifier, parameters = parameters)

/** KoinComponent.getKoin(). */
val KoinComponent.koin: Koin get() = getKoin()

/** KoinScopeComponent.scope. */
fun b_2.b(): Scope = scope

/** Koin.scopeRegistry. */
val Koin.a: ScopeRegistry get() = scopeRegistry

/** ScopeRegistry.rootScope. */
val ScopeRegistry.b: Scope get() = rootScope
