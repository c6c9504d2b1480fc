/*
 * Builds a VaultItemFactory for Koin. Every dependency is resolved by type except the Ed25519
 * cypher, which needs the named qualifier to select that particular binding.
 */
package app.di.cryptography

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import vault.item.VaultItemFactory

val SealedKeyDefinition: (Scope, ParametersHolder) -> VaultItemFactory = { scope, _ ->
    VaultItemFactory(
        keyPairGenerator = scope.get(),
        symmetricCypher = scope.get(),
        ed25519Cypher = scope.get(named("Ed25519")),
        signer = scope.get()
    )
}
