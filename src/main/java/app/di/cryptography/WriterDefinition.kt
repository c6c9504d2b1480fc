/*
 * Builds a CryptoKeyNonceGenerator for Koin from the scope's cryptography provider; the parameters
 * holder is not read.
 */
package app.di.cryptography

import app.cryptography.CryptoKeyNonceGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WriterDefinition: (Scope, ParametersHolder) -> CryptoKeyNonceGenerator = { scope, _ ->
    CryptoKeyNonceGenerator(
        cryptographyProvider = scope.get()
    )
}
