/*
 * Koin definition that obtains the ShareApi implementation from the resolved ServiceLocator
 * instead of constructing it directly.
 */
package app.di4

import app.services.ServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.remote.ShareApi

val ScopeServiceDefinition: Scope.(ParametersHolder) -> Any = {
    get<ServiceLocator>().getService(ShareApi::class.java)
}
