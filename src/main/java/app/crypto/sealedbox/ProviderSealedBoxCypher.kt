/*
 * Implements the same sealed-box contract as a thin adapter that wraps raw key bytes in
 * CryptographyKeys and leaves all key derivation to the provider. Unlike the other cypher, it
 * returns results exactly as the provider gives them.
 */
package app.crypto.sealedbox

import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.model.KeyPair
import app.crypto.CryptographyKeys
import cryptography.CryptographyProvider

class ProviderSealedBoxCypher(private val cryptographyProvider: CryptographyProvider) : SealedBoxCypher {

    override fun encrypt(message: ByteArray, publicKey: ByteArray): ByteArray {
        // Encryption needs no private key from the caller, so only the recipient public key
        // carries data into the keys object.
        return cryptographyProvider.encrypt(
            message = message,
            keys = CryptographyKeys(privateKey = ByteArray(0), publicKey = publicKey)
        )
    }

    override fun decrypt(cypheredMessage: ByteArray, keyPair: KeyPair): ByteArray {
        return cryptographyProvider.decrypt(
            cypheredMessage = cypheredMessage,
            keys = CryptographyKeys(
                privateKey = keyPair.privateKey,
                publicKey = keyPair.publicKey
            )
        )
    }

    override fun decrypt(cypheredMessage: ByteArray, nonce: ByteArray, keyPair: KeyPair): ByteArray {
        return cryptographyProvider.decryptWithNonce(
            cypheredDataBase64 = cypheredMessage,
            keys = CryptographyKeys(
                privateKey = keyPair.privateKey,
                publicKey = keyPair.publicKey
            ),
            nonceBase64 = nonce
        )
    }
}
