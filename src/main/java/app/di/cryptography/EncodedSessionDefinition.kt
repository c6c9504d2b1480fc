/*
 * Builds a CryptographySealedBoxCypher for Koin, resolving both its cryptography provider and its
 * base64 dependency from the scope; parameters go unused.
 */
package app.di.cryptography

import app.crypto.sealedbox.CryptographySealedBoxCypher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EncodedSessionDefinition: (Scope, ParametersHolder) -> CryptographySealedBoxCypher = { scope, _ ->
    CryptographySealedBoxCypher(
        cryptographyProvider = scope.get(),
        base64 = scope.get()
    )
}
