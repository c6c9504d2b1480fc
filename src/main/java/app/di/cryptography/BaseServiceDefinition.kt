/*
 * Koin definition that creates a new MemoryStore and uses neither the scope nor the parameters.
 */
package app.di.cryptography

import app.crypto.provider.MemoryStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BaseServiceDefinition: (Scope, ParametersHolder) -> MemoryStore = { _, _ ->
    MemoryStore()
}
