/*
 * Builds the share request factory bound as ShareCreator, pulling user and identity repositories,
 * a base64 codec, a signer and two cyphers from Koin.
 */
package app.di4

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import share.factory.ShareRequestFactoryImpl

/**
 * The sealed-box cypher must be registered under the "Ed25519" qualifier, since an unqualified
 * SealedBoxCypher binding would not satisfy this get. Constructor arguments are positional, so
 * identityRepository is passed before userRepository here.
 */
internal val ShareCryptoDefinition: Definition<ShareRequestFactoryImpl> = {
    val userRepository = get<UserRepository>()
    val identityRepository = get<IdentityRepository>()
    val sealedBoxCypher = get<SealedBoxCypher>(qualifier = named("Ed25519"))
    val cBase64 = get<CBase64>()
    val signer = get<Signer>()
    val symmetricCypher = get<SymmetricCypher>()
    ShareRequestFactoryImpl(
        identityRepository,
        userRepository,
        sealedBoxCypher,
        cBase64,
        signer,
        symmetricCypher
    )
}
