/*
 * Wraps an injected CryptographyProvider to derive keys from passwords, generate key pairs and
 * build an identity Key record. createIdentityKey runs in a fixed order: it derives an info hash
 * from the nonce, turns that hash and the private key into an encryption key, and then encrypts
 * the private key with it. Every byte value is Base64 encoded before it goes into Key.
 */
package crypto.keys

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Key
import com.quarolia.domain.model.share.IdentityKeyPair
import cryptography.CryptographyProvider
import derivation.CryptographyDerivation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * As a KoinComponent, both providers are resolved lazily through inject on first use.
 */
class IdentityKeyHelper : KoinComponent {
    companion object {
        private const val ENCRYPTION_KEY_INFO = "encryption_key"
        private const val IDENTITY_KEY_VERSION = "1.2.0"
    }

    private val cryptoService: CryptographyProvider by inject()
    private val base64: CBase64 by inject()

    fun crypto(): CryptographyProvider = cryptoService

    /**
     * Each call builds a fresh CryptographyDerivation over the shared provider, so the output
     * depends only on password and salt.
     */
    fun deriveKey(password: ByteArray, salt: ByteArray): ByteArray {
        return CryptographyDerivation(cryptoService).derive(password, salt)
    }

    fun generateKeyPair(): KeyPair {
        val generated = cryptoService.generateKeyPair()
        return KeyPair(publicKey = generated.publicKey, privateKey = generated.privateKey)
    }

    fun createIdentityKey(
        keyPair: IdentityKeyPair,
        encryptionKey: ByteArray,
        nonce: ByteArray
    ): Key {
        // Joining the fixed prefix with the public key's string form ties the derived info to this
        // particular key pair.
        val infoMaterial = "$ENCRYPTION_KEY_INFO${keyPair.publicKey}"
        // The caller's nonce keys this derivation, so a different nonce yields a different hash
        // and therefore a different encryption key.
        val hashedInfo = cryptoService.deriveSubKey(nonce, 2L, infoMaterial)
        val encKey = cryptoService.computeEncryptionKey(keyPair.privateKey, hashedInfo)
        val encryptedIdentityPrivateKey =
            cryptoService.encrypt(encKey, keyPair.privateKey)
        // The last two arguments record the cipher name and the version constant alongside the
        // encoded key material.
        return Key(
            keyPair.identityKeyId,
            base64.encode(keyPair.publicKey),
            base64.encode(encKey),
            base64.encode(encKey),
            base64.encode(encryptedIdentityPrivateKey),
            base64.encode(encryptedIdentityPrivateKey),
            base64.encode(encryptionKey),
            "XChaCha20-Poly1305-IETF",
            IDENTITY_KEY_VERSION
        )
    }
}
