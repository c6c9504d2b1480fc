package app.groupmembers

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair

/**
 * The group key operations: opens a member's sealed group key and signs the keys sealed for new members.
 */
class AddGroupMembersRequestFactory(
    val sealedBoxCypher: SealedBoxCypher,
    cBase64: CBase64,
    private val signer: Signer,
    val symmetricCypher: SymmetricCypher,
) {
    val base64: CBase64 = cBase64

    /** Signs [message] with [privateKey] and returns the signature in Base64. */
    fun encryptAndEncode(message: ByteArray, privateKey: ByteArray): String =
        base64.encodeToString(signer.sign(message, privateKey, false))

    /**
     * Returns the group's (public, private) key pair: the private key is sealed to the member's root
     * folder key pair.
     */
    fun deriveGroupKeys(
        publicKey: String,
        encryptedPrivateKey: String,
        rootPrivateKey: ByteArray,
        rootPublicKey: ByteArray,
    ): Pair<ByteArray, ByteArray> = base64.decode(publicKey) to
        sealedBoxCypher.decrypt(base64.decode(encryptedPrivateKey), KeyPair(rootPrivateKey, rootPublicKey))
}
