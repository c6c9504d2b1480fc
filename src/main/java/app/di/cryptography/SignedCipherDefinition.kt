/*
 * Module-internal Koin definition that builds a RecoveryUpdater and resolves its cypher,
 * derivation and signer by type from the scope.
 */
package app.di.cryptography

import app.identity2.RecoveryUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SignedCipherDefinition: (Scope, ParametersHolder) -> RecoveryUpdater = { scope, _ ->
    RecoveryUpdater(
        cypher = scope.get(),
        derivation = scope.get(),
        signer = scope.get()
    )
}
