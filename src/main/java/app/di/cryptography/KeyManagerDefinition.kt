/*
 * Builds a DefaultIdentityFactory for Koin, resolving its password hash, keys generator, cypher
 * and signer from the scope, each by its declared type.
 */
package app.di.cryptography

import app.identity2.DefaultIdentityFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val KeyManagerDefinition: (Scope, ParametersHolder) -> DefaultIdentityFactory = { scope, _ ->
    DefaultIdentityFactory(
        passwordHash = scope.get(),
        keysGenerator = scope.get(),
        cypher = scope.get(),
        signer = scope.get()
    )
}
