/*
 * Builds a CryptographyDerivation for Koin, resolving its cryptography provider from the scope and
 * ignoring any passed parameters.
 */
package app.di.cryptography

import derivation.CryptographyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AltSessionDataSourceDefinition: (Scope, ParametersHolder) -> CryptographyDerivation = { scope, _ ->
    CryptographyDerivation(
        cryptographyProvider = scope.get()
    )
}
