/*
 * Exposes the Koin module whose bindings NotificationsModuleDefinition registers.
 */
package app.di.notifications

import org.koin.core.module.Module
import org.koin.dsl.module

val notificationsModule: Module = module(moduleDeclaration = NotificationsModuleDefinition)
