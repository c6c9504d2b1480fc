/*
 * Module-internal Koin definition for PasswordAssignor that resolves its cypher, verifier and
 * derivation from the scope by type and ignores parameters.
 */
package app.di.cryptography

import app.identity2.PasswordAssignor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CipherServiceDefinition: (Scope, ParametersHolder) -> PasswordAssignor = { scope, _ ->
    PasswordAssignor(
        cypher = scope.get(),
        verifier = scope.get(),
        derivation = scope.get(),
    )
}
