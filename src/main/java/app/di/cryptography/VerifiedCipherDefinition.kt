/*
 * Module-internal Koin definition that builds a RecoveryAssignor from the scope's verifier, cypher
 * and derivation and ignores parameters.
 */
package app.di.cryptography

import app.identity2.RecoveryAssignor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VerifiedCipherDefinition: (Scope, ParametersHolder) -> RecoveryAssignor = { scope, _ ->
    RecoveryAssignor(
        verifier = scope.get(),
        cypher = scope.get(),
        derivation = scope.get()
    )
}
