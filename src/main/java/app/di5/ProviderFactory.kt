/*
 * Koin definition function that wraps the scope's UserApi in a new ProviderService, so resolving
 * it needs a UserApi definition.
 */
package app.di5

import app.remote.api.UserApi
import app.remote.ProviderService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ProviderService(scope.get<UserApi>(null, null))
    }
}
