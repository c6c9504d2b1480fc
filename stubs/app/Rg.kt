// Stands for Koin's org.koin.core.context package under its R8 name Rg.
package Rg

import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration
import org.koin.core.context.startKoin as koinStart

fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication = koinStart(appDeclaration)
