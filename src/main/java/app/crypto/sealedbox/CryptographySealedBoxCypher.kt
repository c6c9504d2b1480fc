/*
 * Implements sealed-box encryption by delegating to a cryptography provider and turning key
 * material into the provider's key objects first. Encryption derives keys from the recipient
 * public key alone. Both decrypt variants derive a shared secret from the caller's full key pair.
 */
package app.crypto.sealedbox

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.model.KeyPair
import cryptography.CryptographyProvider

class CryptographySealedBoxCypher(private val cryptographyProvider: CryptographyProvider, private val base64: CBase64) : SealedBoxCypher {

    override fun encrypt(message: ByteArray, publicKey: ByteArray): ByteArray {
        return cryptographyProvider.encrypt(
            message = message,
            keys = cryptographyProvider.encryptionKey(publicKey)
        )
    }

    override fun decrypt(cypheredMessage: ByteArray, keyPair: KeyPair): ByteArray {
        return cryptographyProvider.decrypt(
            cypheredMessage = cypheredMessage,
            keys = cryptographyProvider.sharedSecret(
                publicKey = keyPair.publicKey,
                privateKey = keyPair.privateKey
            )
        )
    }

    override fun decrypt(cypheredMessage: ByteArray, nonce: ByteArray, keyPair: KeyPair): ByteArray {
        // Unlike the plain decrypt, this variant base64-decodes the provider's output before
        // returning it, so the caller receives decoded bytes. The message and nonce are passed on
        // as given, with no encoding step.
        val keys = cryptographyProvider.sharedSecret(keyPair.publicKey, keyPair.privateKey)
        return base64.decode(
            cryptographyProvider.decryptWithNonce(
                cypheredDataBase64 = cypheredMessage,
                nonceBase64 = nonce,
                keys = keys
            )
        )
    }
}
