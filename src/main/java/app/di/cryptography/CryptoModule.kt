/*
 * Declares the Koin module that binds the app's cryptography interfaces to implementations, so
 * callers ask the container for an interface rather than building crypto classes themselves. Each
 * binding is a single, one shared instance per container built from a separately declared
 * definition value, except RandomKeyGenerator. Koin resolves dependencies when an instance is
 * looked up, so the order of the bindings here does not limit which definitions may depend on
 * which.
 */
package app.di.cryptography

import app.crypto.base64.Base64Codec
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordUpdater
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryAssignor
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryUpdater
import com.quarolia.domain.interfaces.cryptography.KeyNonceGenerator
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.KeyPairVerifier
import com.quarolia.domain.interfaces.cryptography.NordRandom
import com.quarolia.domain.interfaces.cryptography.RandomKeyGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.util.HMACDerivation
import crypto.keys.IdentityKeyHelper
import cryptography.CryptographyProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Nothing here runs until the module is loaded into a Koin container; each single is then created
 * on its first lookup and reused afterwards.
 */
val cryptoModule = module {
    single<CryptographyProvider>(definition = BaseServiceDefinition)
    // CBase64 is the one binding built inline, from a no-argument Base64Codec, so it needs nothing
    // else from the container.
    single<CBase64> { Base64Codec() }
    single<NordRandom>(definition = PlainServiceDefinition)
    single<Derivation>(definition = SessionDataSourceDefinition)
    single<SymmetricCypher>(definition = TokenStoreDefinition)
    single<KeyPairVerifier>(definition = CacheDefinition)
    single<KeyPairGenerator>(definition = ReaderDefinition)
    single<KeyNonceGenerator>(definition = WriterDefinition)
    single<Signer>(definition = Base64StoreDefinition)
    single<HMACDerivation>(definition = SessionMapperDefinition)
    single<IdentityKeyHelper>(definition = EmptyServiceDefinition)
    // SealedBoxCypher is bound twice, told apart only by the qualifiers Ed25519 and SEALEDBOX; as
    // neither binding is unqualified, every injection of this type must name one of those two
    // strings exactly or Koin finds no definition.
    single<SealedBoxCypher>(named("Ed25519"), definition = EncodedSessionDefinition)
    single<SealedBoxCypher>(named("SEALEDBOX"), definition = SessionStateDefinition)
    single<IdentityPasswordAssignor>(definition = CipherServiceDefinition)
    single<IdentityRecoveryAssignor>(definition = VerifiedCipherDefinition)
    single<IdentityPasswordUpdater>(definition = SigningCipherDefinition)
    single<IdentityRecoveryUpdater>(definition = SignedCipherDefinition)
    // This is a factory, not a single, so each injection gets a new CryptoRandomKeyGenerator instead
    // of a shared one.
    factory<RandomKeyGenerator>(definition = EntryFactoryDefinition)
    single<IdentityFactory>(definition = KeyManagerDefinition)
    single<ItemFactory>(definition = SealedKeyDefinition)
}
