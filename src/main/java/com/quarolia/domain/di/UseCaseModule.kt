/*
 * Exposes useCaseModule, the value z returns for UseCaseModuleUseCaseModuleClosure.
 */
package com.quarolia.domain.di

import If.z
import Xg.a_2

val useCaseModule: a_2 = z(UseCaseModuleUseCaseModuleClosure)
