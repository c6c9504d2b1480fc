/*
 * Koin definition function that wraps the scope's CBase64 in a new CryptoService, so resolving it
 * needs a CBase64 definition.
 */
package app.di5

import com.quarolia.domain.interfaces.cryptography.CBase64
import mapper.CryptoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CryptoServiceProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return CryptoService(scope.get<CBase64>(null, null))
    }
}
