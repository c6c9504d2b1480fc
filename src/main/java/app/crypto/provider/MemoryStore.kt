/*
 * Implements every primitive of the cryptography provider with Tink and JCA classes, keeping no
 * state between calls. Symmetric data goes through XChaCha20-Poly1305, whose output is nonce,
 * ciphertext, then tag. Box keys come from an X25519 exchange passed through HKDF-SHA256 (boxKey).
 * Sealed boxes prefix a fresh one-time public key. Ed25519 public keys given to encryptionKey or
 * sharedSecret are first mapped onto Curve25519 by signingToBoxPublicKey. Of the two decrypt
 * overloads, only the one taking the key first returns null on failure; the other throws.
 */
package app.crypto.provider

import app.crypto.CryptographyKeys
import com.google.crypto.tink.subtle.Ed25519Sign
import com.google.crypto.tink.subtle.Ed25519Verify
import com.google.crypto.tink.subtle.Hkdf
import com.google.crypto.tink.subtle.Random
import com.google.crypto.tink.subtle.X25519
import com.google.crypto.tink.subtle.XChaCha20Poly1305
import cryptography.CryptographyProvider
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The app's [CryptographyProvider], holding no keys: XChaCha20-Poly1305-IETF (nonce first) for data,
 * sealed boxes over X25519, Ed25519 signatures, PBKDF2 and HKDF on HMAC-SHA256 for derivation.
 * Signing keys are turned into their X25519 twins where a box is sealed for them.
 */
class MemoryStore : CryptographyProvider {

    /**
     * PBKDF2 derives as many bits as derivedKey holds: a 32-byte array asks for 256 bits. The
     * result is copied into derivedKey, and copyInto returns that same array.
     */
    override fun deriveKey(derivedKey: ByteArray, message: ByteArray, salt: ByteArray): ByteArray {
        // Each byte becomes one char, so any byte string is a password.
        val spec = PBEKeySpec(String(message, Charsets.ISO_8859_1).toCharArray(), salt, PBKDF2_ITERATIONS, derivedKey.size * 8)
        return SecretKeyFactory.getInstance(PBKDF2).generateSecret(spec).encoded.copyInto(derivedKey)
    }

    /**
     * HKDF takes message as the input keying material and uses an empty info. It fills and returns
     * the caller's array, which also sets the output length.
     */
    override fun deriveHmacKey(derivedKey: ByteArray, message: ByteArray, salt: ByteArray): ByteArray =
        Hkdf.computeHkdf(HMAC, message, salt, EMPTY, derivedKey.size).copyInto(derivedKey)

    override fun generateKeyPair(): CryptographyKeys {
        val privateKey = X25519.generatePrivateKey()
        // The public key is derived from the private one, so the pair always matches.
        return CryptographyKeys(privateKey, X25519.publicFromPrivate(privateKey))
    }

    override fun generateSigningKeyPair(): CryptographyKeys {
        val keyPair = Ed25519Sign.KeyPair.newKeyPair()
        return CryptographyKeys(keyPair.privateKey, keyPair.publicKey)
    }

    override fun randomBytes(size: Int): ByteArray = Random.randBytes(size)

    /**
     * The info is the context's UTF-8 bytes followed by subKeyId as 8 big-endian bytes, with an
     * empty salt. For example, subKeyId 1 appends seven zero bytes and then 0x01, so each id gives
     * its own 32-byte key.
     */
    override fun deriveSubKey(key: ByteArray, subKeyId: Long, context: String): ByteArray =
        Hkdf.computeHkdf(HMAC, key, EMPTY, context.toByteArray() + ByteBuffer.allocate(8).putLong(subKeyId).array(), KEY_SIZE)

    /**
     * privateKey is used directly as HKDF input keying material with an empty salt. No X25519 step
     * happens here.
     */
    override fun computeEncryptionKey(privateKey: ByteArray, info: ByteArray): ByteArray =
        Hkdf.computeHkdf(HMAC, privateKey, EMPTY, info, KEY_SIZE)

    /**
     * Tink picks a random 24-byte nonce and puts it first, with the 16-byte tag at the end. The
     * output is therefore 40 bytes longer than message.
     */
    override fun encrypt(key: ByteArray, message: ByteArray): ByteArray = XChaCha20Poly1305(key).encrypt(message, EMPTY)

    /**
     * A failed tag check, or a key Tink rejects (both GeneralSecurityException), gives null
     * instead of an exception.
     */
    override fun decrypt(cypherMessage: ByteArray, key: ByteArray): ByteArray? = try {
        XChaCha20Poly1305(key).decrypt(cypherMessage, EMPTY)
    } catch (e: GeneralSecurityException) {
        null
    }

    /**
     * The shared key uses an empty HKDF salt, unlike the sealed boxes, which salt with both public
     * keys.
     */
    override fun computeSharedKey(private: ByteArray, public: ByteArray): ByteArray = boxKey(private, public, EMPTY)

    /**
     * With an empty private key, these keys can only seal a box for the owner of publicKey and
     * cannot open one.
     */
    override fun encryptionKey(publicKey: ByteArray): CryptographyKeys =
        CryptographyKeys(privateKey = EMPTY, publicKey = signingToBoxPublicKey(publicKey))

    override fun sharedSecret(publicKey: ByteArray, privateKey: ByteArray): CryptographyKeys {
        // The box private key is the clamped first half of the seed's SHA-512 (as Ed25519 uses it).
        val boxPrivateKey = MessageDigest.getInstance("SHA-512").digest(privateKey).copyOf(KEY_SIZE)
        // Clears the three low bits, so the scalar is a multiple of 8.
        boxPrivateKey[0] = (boxPrivateKey[0].toInt() and 248).toByte()
        // Clears the top bit and sets bit 254, fixing the scalar's highest bit.
        boxPrivateKey[31] = (boxPrivateKey[31].toInt() and 127 or 64).toByte()
        return CryptographyKeys(boxPrivateKey, signingToBoxPublicKey(publicKey))
    }

    /**
     * The box is the one-time public key, then the data encrypted with the key it shares with the
     * recipient.
     */
    override fun encrypt(message: ByteArray, keys: CryptographyKeys): ByteArray {
        val ephemeralKey = X25519.generatePrivateKey()
        val ephemeralPublicKey = X25519.publicFromPrivate(ephemeralKey)
        // The salt is the ephemeral public key followed by the recipient's public key, 64 bytes in
        // all. decrypt rebuilds it in the same order.
        val key = boxKey(ephemeralKey, keys.publicKey, ephemeralPublicKey + keys.publicKey)
        // Layout: 32-byte ephemeral key, 24-byte nonce, ciphertext, 16-byte tag. A 10-byte message
        // gives a 82-byte box.
        return ephemeralPublicKey + XChaCha20Poly1305(key).encrypt(message, EMPTY)
    }

    override fun decrypt(cypheredMessage: ByteArray, keys: CryptographyKeys): ByteArray {
        // copyOf pads with zeros when the box is shorter than 32 bytes, so a truncated box fails
        // later, at decryption.
        val ephemeralPublicKey = cypheredMessage.copyOf(KEY_SIZE)
        val key = boxKey(keys.privateKey, ephemeralPublicKey, ephemeralPublicKey + keys.publicKey)
        // Unlike the other decrypt, a bad tag here throws a GeneralSecurityException from Tink.
        return XChaCha20Poly1305(key).decrypt(cypheredMessage.copyOfRange(KEY_SIZE, cypheredMessage.size), EMPTY)
    }

    override fun decryptWithNonce(cypheredDataBase64: ByteArray, nonceBase64: ByteArray, keys: CryptographyKeys): ByteArray {
        // keys must hold the caller's own private key and the peer's public key; the shared key
        // uses an empty salt.
        val key = computeSharedKey(keys.privateKey, keys.publicKey)
        val decoder = Base64.getDecoder()
        // Both inputs are Base64 text. The decoded nonce is placed before the decoded data, giving
        // the nonce-first layout Tink expects.
        return XChaCha20Poly1305(key).decrypt(decoder.decode(nonceBase64) + decoder.decode(cypheredDataBase64), EMPTY)
    }

    override fun sign(message: ByteArray, privateKey: ByteArray): ByteArray = Ed25519Sign(privateKey).sign(message)

    /**
     * Tink's verify returns nothing and throws on a bad signature or key, so success alone means
     * the signature is valid.
     */
    override fun verify(signature: ByteArray, message: ByteArray, publicKey: ByteArray): Boolean =
        runCatching { Ed25519Verify(publicKey).verify(signature, message) }.isSuccess

    private fun boxKey(privateKey: ByteArray, publicKey: ByteArray, salt: ByteArray): ByteArray =
        Hkdf.computeHkdf(HMAC, X25519.computeSharedSecret(privateKey, publicKey), salt, BOX_INFO, KEY_SIZE)

    /**
     * Maps an Ed25519 public key (Edwards y) to its X25519 one: u = (1 + y) / (1 - y) mod p.
     */
    private fun signingToBoxPublicKey(publicKey: ByteArray): ByteArray {
        // Ed25519 stores y little-endian with the x sign in the top bit. Reversing and clearing
        // that bit gives y as a big-endian number.
        val bigEndian = publicKey.reversedArray().also { it[0] = (it[0].toInt() and 0x7f).toByte() }
        val y = BigInteger(1, bigEndian)
        // y = 1 makes 1 - y zero, and modInverse then throws ArithmeticException.
        val u = BigInteger.ONE.add(y).multiply(BigInteger.ONE.subtract(y).modInverse(P)).mod(P)
        // toByteArray is big-endian and may add a leading zero sign byte, giving 33 bytes. After
        // reversing, that zero is last and copyOf(32) drops it; shorter values are zero-padded to
        // 32.
        return u.toByteArray().reversedArray().copyOf(KEY_SIZE)
    }

    private companion object {
        const val PBKDF2 = "PBKDF2WithHmacSHA256"
        const val PBKDF2_ITERATIONS = 600_000
        const val HMAC = "HMACSHA256"
        const val KEY_SIZE = 32
        val EMPTY = ByteArray(0)
        val BOX_INFO = "sealedbox".toByteArray()
        /**
         * 2^255 - 19, the prime field of Curve25519.
         */
        val P: BigInteger = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19))
    }
}
