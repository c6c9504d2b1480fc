/*
 * Supplies an IdentitiesApi to Koin by resolving the ServiceLocator from the given scope and
 * asking it for an implementation of the interface, so a ServiceLocator must be resolvable in that
 * scope.
 */
package app.groups.viewmodel

import app.api.IdentitiesApi
import app.services.ServiceLocator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsBinding : Function2<Scope, ParametersHolder, IdentitiesApi> {

    override fun invoke(p1: Scope, p2: ParametersHolder): IdentitiesApi {
        val locator: ServiceLocator = p1.get()
        // The API implementation is created by the locator from its interface class
        return locator.getService(IdentitiesApi::class.java)
    }

    companion object DI {
        @JvmField
        val instance = AnalyticsBinding()
    }
}
