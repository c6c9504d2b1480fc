/*
 * Builds a ProviderSealedBoxCypher for Koin from the scope's cryptography provider; unlike the
 * other sealed-box definition, it requests no base64 dependency.
 */
package app.di.cryptography

import app.crypto.sealedbox.ProviderSealedBoxCypher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionStateDefinition: (Scope, ParametersHolder) -> ProviderSealedBoxCypher = { scope, _ ->
    ProviderSealedBoxCypher(
        cryptographyProvider = scope.get()
    )
}
