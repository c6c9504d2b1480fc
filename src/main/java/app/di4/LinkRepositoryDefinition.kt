/*
 * Builds the link repository from the Koin scope by fetching its remote data source, identity
 * repository, link generator, base64 codec and two cyphers, with the sealed-box cypher selected by
 * the "Ed25519" qualifier.
 */
package app.di4

import app.share.link.LinkRepositoryImpl
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import share.datasource.LinkRemoteDataSource

/**
 * Arguments are positional, so the order passed to LinkRepositoryImpl must match its constructor
 * rather than the fetch order; here both cyphers come before cBase64.
 */
internal val LinkRepositoryDefinition: Definition<LinkRepositoryImpl> = {
    val linkRemoteDataSource = get<LinkRemoteDataSource>()
    val identityRepository = get<IdentityRepository>()
    val linkGenerator = get<LinkGenerator>()
    val cBase64 = get<CBase64>()
    val sealedBoxCypher = get<SealedBoxCypher>(qualifier = named("Ed25519"))
    val symmetricCypher = get<SymmetricCypher>()
    LinkRepositoryImpl(
        linkRemoteDataSource,
        identityRepository,
        linkGenerator,
        sealedBoxCypher,
        symmetricCypher,
        cBase64,
    )
}
