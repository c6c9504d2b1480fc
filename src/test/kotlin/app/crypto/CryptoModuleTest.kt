/*
 * Resolves each cryptographic primitive from the running app's container and checks its round
 * trip. It also checks that the wrong key, signature or salt is detected: sealed boxes,
 * identity-bound strings, the symmetric cipher, signatures with key-pair checks, and key
 * derivation.
 */
package app.crypto

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import locker.crypto.CryptoUtils
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.KeyPairVerifier
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** The primitives cryptoModule hands out, as the app resolves them after start. */
@RunWith(AndroidJUnit4::class)
class CryptoModuleTest : AppTest() {
    /**
     * Touching the application context first starts App, which sets up the container GlobalContext
     * reads. A name picks a named binding, e.g. the Ed25519 sealed box.
     */
    private inline fun <reified T : Any> get(name: String? = null): T {
        ApplicationProvider.getApplicationContext<App>()
        return GlobalContext.get().get(name?.let { named(it) })
    }

    private val message = "locker key".toByteArray()

    @Test
    fun sealedBoxOpensOnlyWithTheRecipientsKeys() {
        val keys = get<KeyPairGenerator>()
        val recipient = keys.generateSigningKeyPair()
        val box = get<SealedBoxCypher>("Ed25519")
        val sealed = box.encrypt(message, recipient.publicKey)
        assertArrayEquals(message, box.decrypt(sealed, recipient))
        val stranger = keys.generateSigningKeyPair()
        // Decrypting with a stranger's keys may throw or return other bytes. runCatching turns a
        // throw into null, and neither outcome matches the message.
        assertFalse(runCatching { box.decrypt(sealed, stranger) }.getOrNull().contentEquals(message))
    }

    @Test
    fun localValuesOpenWithTheIdentityThatSealedThem() {
        // The local items cache keeps names under the database key derived from the identity.
        val identity = get<IdentityFactory>().create("secret".toByteArray(), ByteArray(16), "recovery", "identity", "key")
        val crypto = get<CryptoUtils>()
        // Encrypts and decrypts with the same identity, so the string must come back unchanged.
        assertEquals("Papers", crypto.decryptString(identity, crypto.encryptWithIdentity(identity, "Papers")))
    }

    @Test
    fun symmetricCypherRejectsAWrongKey() {
        val keys = get<KeyPairGenerator>()
        val cypher = get<SymmetricCypher>()
        val key = keys.generateVolumeKey()
        val encrypted = cypher.encrypt(message, key)
        assertArrayEquals(message, cypher.decrypt(encrypted, key))
        // A wrong volume key yields an empty array rather than an exception, and this assertion
        // relies on that.
        assertEquals(0, cypher.decrypt(encrypted, keys.generateVolumeKey()).size)
    }

    @Test
    fun signaturesAndKeyPairsVerify() {
        val keys = get<KeyPairGenerator>()
        val signer = get<Signer>()
        val pair = keys.generateSigningKeyPair()
        val signature = signer.sign(message, pair.privateKey)
        assertTrue(signer.verify(signature, message, pair.publicKey))
        assertFalse(signer.verify(signature, "other".toByteArray(), pair.publicKey))
        val verifier = get<KeyPairVerifier>()
        assertTrue(verifier.verify(pair))
        // A private key paired with another pair's public key must fail verification.
        assertFalse(verifier.verify(KeyPair(pair.privateKey, keys.generateSigningKeyPair().publicKey)))
    }

    @Test
    fun derivationDependsOnTheSalt() {
        val derivation = get<Derivation>()
        val salt = ByteArray(16) { it.toByte() }
        // The same input and salt must give equal output; the next check changes only the salt, so
        // the output must depend on it.
        assertArrayEquals(derivation.derive(message, salt), derivation.derive(message, salt))
        assertFalse(derivation.derive(message, salt).contentEquals(derivation.derive(message, ByteArray(16))))
    }
}
