/*
 * Koin definition function that returns the result of getFileTransferApi on the scope's
 * ServiceLocator, typed here only as Any.
 */
package app.di5

import app.services.ServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<ServiceLocator>(null, null).getFileTransferApi()
    }
}
