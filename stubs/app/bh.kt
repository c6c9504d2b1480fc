// Stands for Koin's org.koin.core.scope package under its R8 name bh.
package bh

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

typealias b_2 = Scope

/** Scope.get by class: `a(qualifier, parameters, clazz)`; parameters is Koin's ParametersDefinition, typed loosely as R8 left it. */
@Suppress("UNCHECKED_CAST")
fun <T> Scope.a(qualifier: Qualifier?, parameters: (() -> Any?)?, clazz: KClass<*>): T =
    get<Any?>(clazz, qualifier, parameters?.let { p -> { p() as ParametersHolder } }) as T
