/*
 * Creates a new IdentityKeyHelper for Koin without consulting the scope or any parameters.
 */
package app.di.cryptography

import crypto.keys.IdentityKeyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyServiceDefinition: (Scope, ParametersHolder) -> IdentityKeyHelper = { _, _ ->
    IdentityKeyHelper()
}
