/*
 * Builds an HmacCryptographyDerivation for Koin, taking its cryptography provider from the scope
 * and ignoring parameters.
 */
package app.di.cryptography

import derivation.HmacCryptographyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionMapperDefinition: (Scope, ParametersHolder) -> HmacCryptographyDerivation = { scope, _ ->
    HmacCryptographyDerivation(
        cryptographyProvider = scope.get()
    )
}
