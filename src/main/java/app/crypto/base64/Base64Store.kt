/*
 * Signs and verifies messages through the provider, optionally wrapping the signature in Base64.
 * With shouldEncode, sign returns the encoded signature and verify decodes it first, so both sides
 * must pass the same flag.
 */
package app.crypto.base64

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.Signer
import cryptography.CryptographyProvider

/**
 * Ed25519 signatures from the provider; with shouldEncode they travel as Base64 bytes.
 */
class Base64Store(
    private val cryptographyProvider: CryptographyProvider,
    private val base64: CBase64
) : Signer {
    override fun sign(message: ByteArray, key: ByteArray, shouldEncode: Boolean): ByteArray {
        val signature = cryptographyProvider.sign(message, key)
        // The signature is encoded here, not the message; the message is always signed as given.
        return if (shouldEncode) base64.encode(signature) else signature
    }

    /**
     * A signature that is not valid Base64 makes the decoder throw before the provider is called.
     */
    override fun verify(sign: ByteArray, message: ByteArray, key: ByteArray, shouldEncode: Boolean): Boolean =
        cryptographyProvider.verify(if (shouldEncode) base64.decode(sign) else sign, message, key)
}
