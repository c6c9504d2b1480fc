/*
 * Builds a Base64Store for Koin, pulling both its cryptography provider and its base64 dependency
 * from the scope by type.
 */
package app.di.cryptography

import app.crypto.base64.Base64Store
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val Base64StoreDefinition: (Scope, ParametersHolder) -> Base64Store = { scope, _ ->
    Base64Store(
        cryptographyProvider = scope.get(),
        base64 = scope.get()
    )
}
