/*
 * Module-internal Koin definition that builds a PasswordUpdater from the scope's cypher,
 * derivation and signer and ignores parameters.
 */
package app.di.cryptography

import app.identity2.PasswordUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SigningCipherDefinition: (Scope, ParametersHolder) -> PasswordUpdater = { scope, _ ->
    PasswordUpdater(
        cypher = scope.get(),
        derivation = scope.get(),
        signer = scope.get()
    )
}
