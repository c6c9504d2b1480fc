/*
 * Supplies a LogHelper on demand from Koin. The lookup happens anew on every invoke, using the
 * qualifier and parameters captured at construction.
 */
package com.quarolia.domain.service

import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MQTTClientConnectionServiceSpecialInlinedInjectDefaultClosure4 (
  private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any? {
    // Scope choice prefers the component's own non-null scope and otherwise uses the Koin root
    // scope, so scoped and global components share this path.
    val koin0 = (thisInject as? KoinScopeComponent)?.scope?:thisInject.getKoin().scopeRegistry.rootScope
    return koin0.get<LogHelper>(qualifier, parameters)
  }
}
