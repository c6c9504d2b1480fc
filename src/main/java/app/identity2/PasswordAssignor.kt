/*
 * Unlocks identities and keychains by turning a password into a key and testing it against a
 * stored encrypted private key. The identity path derives the key with the first key's salt,
 * decrypts that key's private key and checks it against the stored public key through the verifier
 * before storing the derived key as masterKey. The keychain path only checks that decryption
 * yields at least one nonzero byte.
 */
package app.identity2

import com.quarolia.domain.errors.UnlockException
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.cryptography.KeyPairVerifier
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.identity.Identity

internal class PasswordAssignor(
    private val cypher: SymmetricCypher,
    private val verifier: KeyPairVerifier,
    private val derivation: Derivation
) : IdentityPasswordAssignor {
    override fun assign(identity: Identity, password: ByteArray): Identity {
        val salt = identity.keys.first().salt
        val derivedPassword = derivation.derive(password, salt)
        return assignMasterKey(identity, derivedPassword)
    }

    override fun assignMasterKey(identity: Identity, masterKey: ByteArray): Identity {
        // Only the first key is checked, and an empty keys list makes first() throw
        // NoSuchElementException.
        val key = identity.keys.first()

        val decryptedPrivateKey = cypher.decrypt(
            key.encryptedPrivateKey,
            masterKey
        )
        val keyPair = KeyPair(
            privateKey = decryptedPrivateKey,
            publicKey = key.publicKey
        )
        val match = verifier.verify(keyPair)
        if (!match) {
            throw UnlockException("Password does not match the identity: ${identity.identityId}")
        }
        // Returns a copy, so the caller's original identity keeps its old masterKey.
        return identity.copy(
            masterKey = masterKey
        )
    }

    override fun assign(keychain: Keychain, password: ByteArray): Keychain {
        val derivedPassword = derivation.derive(password, keychain.salt)
        val decryptedPrivateKey = cypher.decrypt(keychain.encryptedPrivateKey, derivedPassword)

        // A decrypted key made only of zero bytes is rejected
        for (b in decryptedPrivateKey) {
            // Returns at the first nonzero byte, so [0, 0, 5] unlocks at index 2, while an empty
            // or all-zero result falls through to the throw.
            if (b != 0.toByte()) {
                return keychain.copy(masterKey = derivedPassword)
            }
        }

        throw UnlockException("Password does not match the keychain: ${keychain.guid}")
    }
}
