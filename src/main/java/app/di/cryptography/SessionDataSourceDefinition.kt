/*
 * Builds a CryptographyDerivation for Koin from the scope's cryptography provider, the same
 * construction as AltSessionDataSourceDefinition.
 */
package app.di.cryptography

import derivation.CryptographyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionDataSourceDefinition: (Scope, ParametersHolder) -> CryptographyDerivation = { scope, _ ->
    CryptographyDerivation(
        cryptographyProvider = scope.get()
    )
}
