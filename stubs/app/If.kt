// Stands for the R8 package If, where Koin's module DSL and kotlinx.coroutines' Flow were merged.
package If

import org.koin.core.module.Module
import org.koin.dsl.module

typealias g_2<T> = kotlinx.coroutines.flow.Flow<T>

/** Koin's module { } builder. */
fun z(moduleDeclaration: (Module) -> Unit): Module = module(moduleDeclaration = moduleDeclaration)
