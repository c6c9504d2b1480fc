/*
 * Builds a CryptoKeyPairVerifier for Koin with its cryptography provider resolved by type from the
 * scope; parameters are ignored.
 */
package app.di.cryptography

import app.cryptography.CryptoKeyPairVerifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CacheDefinition: (Scope, ParametersHolder) -> CryptoKeyPairVerifier = { scope, _ ->
    CryptoKeyPairVerifier(
        cryptographyProvider = scope.get()
    )
}
