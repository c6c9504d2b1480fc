/*
 * Koin definition function that resolves the ServiceLocator from the scope and returns the service
 * it gives for the IdentityApi class.
 */
package app.di5

import app.services.ServiceLocator
import app.remote.api.IdentityApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<ServiceLocator>(null, null).getService(IdentityApi::class.java)
    }
}
