/*
 * Exposes one Koin module, filled by running RepositoryModuleDefinition on it.
 */
package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val module: Module = module(moduleDeclaration = RepositoryModuleDefinition)
}
