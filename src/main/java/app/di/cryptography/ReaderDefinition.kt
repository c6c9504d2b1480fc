/*
 * Builds a CryptoKeyPairGenerator for Koin from the scope's cryptography provider and ignores the
 * parameters holder.
 */
package app.di.cryptography

import app.cryptography.CryptoKeyPairGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReaderDefinition: (Scope, ParametersHolder) -> CryptoKeyPairGenerator = { scope, _ ->
    CryptoKeyPairGenerator(
        cryptographyProvider = scope.get()
    )
}
