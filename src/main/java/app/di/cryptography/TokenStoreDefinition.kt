/*
 * Builds a SymmetricCypherAdapter for Koin, passing in the scope's provider resolved by type;
 * parameters are unused.
 */
package app.di.cryptography

import app.crypto2.SymmetricCypherAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TokenStoreDefinition: (Scope, ParametersHolder) -> SymmetricCypherAdapter = { scope, _ ->
    SymmetricCypherAdapter(
        provider = scope.get()
    )
}
