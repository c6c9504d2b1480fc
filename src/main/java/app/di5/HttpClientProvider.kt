/*
 * Koin definition function that returns a new EmptyMetadataProvider on every call and draws
 * nothing from the scope.
 */
package app.di5

import app.remote.api.EmptyMetadataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return EmptyMetadataProvider()
    }
}
