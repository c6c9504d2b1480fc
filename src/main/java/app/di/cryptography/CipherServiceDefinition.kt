package app.di.cryptography

import app.identity2.PasswordAssignor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory; all three dependencies are resolved by type from the same scope.
 */
val CipherServiceDefinition: (Scope, ParametersHolder) -> PasswordAssignor = { scope, _ ->
    PasswordAssignor(
        symmetricCypher = scope.get(),
        keyPairVerifier = scope.get(),
        derivation = scope.get(),
    )
}
