/*
 * Koin definition wiring a ShareCopyViaLinkRequestFactoryImpl from ten dependencies. Nine are
 * looked up by type alone, but ed25519Cypher needs a definition registered under the exact
 * "Ed25519" qualifier, or resolution fails at creation.
 */
package app.di4

import app.share.link.ShareCopyViaLinkRequestFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val LinkItemProviderDefinition: Scope.(ParametersHolder) -> Any = {
    ShareCopyViaLinkRequestFactoryImpl(
        identityKeyGenerator = get(),
        itemFactory = get(),
        derivation = get(),
        base64 = get(),
        identityRepository = get(),
        userRepository = get(),
        symmetricCypher = get(),
        ed25519Cypher = get(named("Ed25519")),
        signer = get(),
        linkGenerator = get(),
    )
}
