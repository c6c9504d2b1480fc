package app.di4

import app.share.link.ShareCopyViaLinkRequestFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds the copy-via-link request factory; the sealed-box cypher is resolved by the "Ed25519"
 * qualifier, so an unqualified binding will not satisfy it.
 */
val LinkItemProviderDefinition: Scope.(ParametersHolder) -> Any = {
    ShareCopyViaLinkRequestFactoryImpl(
        identityKeyHelper = get(),
        itemFactory = get(),
        derivation = get(),
        cBase64 = get(),
        identityRepository = get(),
        userRepository = get(),
        symmetricCypher = get(),
        sealedBoxCypher = get(named("Ed25519")),
        signer = get(),
        linkGenerator = get(),
    )
}
