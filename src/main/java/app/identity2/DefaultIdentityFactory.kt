/*
 * Builds a new identity from a password and a recovery code. One signing key pair is generated,
 * and its private key is stored twice: once encrypted under the password-derived key and once
 * under the recovery-derived key, both derived with the same salt. Each ciphertext is signed with
 * the private key itself, and the password-derived key becomes the identity's masterKey.
 */
package app.identity2

import encoding.toBytes

import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key

class DefaultIdentityFactory(
    private val passwordHash: Derivation,
    private val keysGenerator: KeyPairGenerator,
    private val cypher: SymmetricCypher,
    private val signer: Signer
) : IdentityFactory {
    override fun create(
        password: ByteArray,
        salt: ByteArray,
        recoveryCode: String,
        identityId: String,
        keyId: String
    ): Identity {
        // This local val shadows the raw password parameter, so from here on password means the
        // derived key that both encrypts the private key and is returned as masterKey.
        val password = passwordHash.derive(password, salt)
        val keyPair = keysGenerator.generateSigningKeyPair()
        val encryptedPrivateKey = cypher.encrypt(keyPair.privateKey, password)
        val encryptedRecoveryKey = cypher.encrypt(
            keyPair.privateKey,
            passwordHash.derive(recoveryCode.toBytes(), salt)
        )
        val key = Key(
            identityKeyId = keyId,
            publicKey = keyPair.publicKey,
            encryptedPrivateKey = encryptedPrivateKey,
            encryptedRecoveryKey = encryptedRecoveryKey,
            privateSignature = signer.sign(
                encryptedPrivateKey,
                keyPair.privateKey
            ),
            recoverySignature = signer.sign(
                encryptedRecoveryKey,
                keyPair.privateKey
            ),
            salt = salt,
            dekInfo = "XChaCha20-Poly1305-IETF",
            version = "1.2.0"
        )
        return Identity(
            identityId = identityId,
            masterKey = password,
            keys = listOf(key)
        )
    }
}
