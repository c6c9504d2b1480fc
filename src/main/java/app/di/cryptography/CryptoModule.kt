package app.di.cryptography

import app.crypto.DerivationImpl
import app.crypto.Ed25519SealedBoxCypher
import app.crypto.IdentityFactoryImpl
import app.crypto.IdentityPasswordAssignorImpl
import app.crypto.IdentityPasswordUpdaterImpl
import app.crypto.IdentityRecoveryAssignorImpl
import app.crypto.IdentityRecoveryUpdaterImpl
import app.crypto.ItemFactoryImpl
import app.crypto.KeyNonceGeneratorImpl
import app.crypto.KeyPairGeneratorImpl
import app.crypto.KeyPairVerifierImpl
import app.crypto.NordRandomImpl
import app.crypto.RandomKeyGeneratorImpl
import app.crypto.SealedBoxCypherImpl
import app.crypto.SignerImpl
import app.crypto.SymmetricCypherImpl
import app.crypto.library.CryptoLibrary
import app.crypto.provider.CryptoProvider
import app.crypto.service.CryptoService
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
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin resolves each get() lazily by requested type, so the order of these declarations does not
 * matter. Every single is built once and shared across the app.
 */
val cryptoModule = module {
    single<CryptoLibrary> { CryptoLibrary() }
    single<CryptoProvider> { CryptoProvider(get()) }
    single<NordRandom> { NordRandomImpl(get()) }
    single<Derivation> { DerivationImpl(get()) }
    single<SymmetricCypher> { SymmetricCypherImpl(get()) }
    single<KeyPairVerifier> { KeyPairVerifierImpl(get()) }
    single<KeyPairGenerator> { KeyPairGeneratorImpl(get()) }
    single<KeyNonceGenerator> { KeyNonceGeneratorImpl(get()) }
    single<Signer> { SignerImpl(get()) }
    single<HMACDerivation> { HMACDerivation() }
    single<CryptoService> { CryptoService(get()) }
    // The two SealedBoxCypher bindings differ only by qualifier, so consumers must ask with
    // named("Ed25519") or named("SEALEDBOX"). Renaming either string breaks every lookup that uses
    // it.
    single<SealedBoxCypher>(named("Ed25519")) { Ed25519SealedBoxCypher(get()) }
    single<SealedBoxCypher>(named("SEALEDBOX")) { SealedBoxCypherImpl(get()) }
    single<IdentityPasswordAssignor> { IdentityPasswordAssignorImpl(get()) }
    single<IdentityRecoveryAssignor> { IdentityRecoveryAssignorImpl(get()) }
    single<IdentityPasswordUpdater> { IdentityPasswordUpdaterImpl(get()) }
    single<IdentityRecoveryUpdater> { IdentityRecoveryUpdaterImpl(get()) }
    // This is a factory, not a single, so each injection gets a new RandomKeyGeneratorImpl instead
    // of a shared one.
    factory<RandomKeyGenerator> { RandomKeyGeneratorImpl(get()) }
    single<IdentityFactory> { IdentityFactoryImpl(get()) }
    single<ItemFactory> { ItemFactoryImpl(get()) }
}
