/*
 * Resolves a NotificationCenterRenewOptInUseCase from Koin each time it is invoked. Because it is
 * a no-argument function, it can be passed wherever a deferred supplier of that dependency is
 * expected.
 */
package com.quarolia.domain.service

import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MQTTClientConnectionServiceSpecialInlinedInjectDefaultClosure3 (
  private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any? {
    // Uses the component's own scope when the component is a KoinScopeComponent with a non-null
    // scope. Otherwise it falls back to the root scope of the component's Koin instance.
    val koin0 = (thisInject as? KoinScopeComponent)?.scope?:thisInject.getKoin().scopeRegistry.rootScope
    // The qualifier and the parameter supplier are forwarded exactly as given, including when they
    // are null.
    return koin0.get<NotificationCenterRenewOptInUseCase>(qualifier, parameters)
  }
}
