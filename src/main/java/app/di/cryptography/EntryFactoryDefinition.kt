/*
 * Builds a CryptoRandomKeyGenerator for Koin from the scope's cryptography provider and ignores
 * the parameters holder.
 */
package app.di.cryptography

import app.cryptography.CryptoRandomKeyGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EntryFactoryDefinition: (Scope, ParametersHolder) -> CryptoRandomKeyGenerator = { scope, _ ->
    CryptoRandomKeyGenerator(
        cryptographyProvider = scope.get()
    )
}
