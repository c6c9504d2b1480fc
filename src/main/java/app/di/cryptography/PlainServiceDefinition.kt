/*
 * Creates a new SecureRandomGenerator for Koin without reading the scope or any parameters.
 */
package app.di.cryptography

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import security.SecureRandomGenerator

val PlainServiceDefinition: (Scope, ParametersHolder) -> SecureRandomGenerator = { _, _ ->
    SecureRandomGenerator()
}
