/*
 * Requests the server's keychains with filter 1, keeps the first entry and maps it into the domain
 * Keychain, decoding its binary fields through the injected CBase64.
 */
package keychain.remote

import app.remote.api.KeychainApi
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.Keychain
import coroutines.CoroutineRunner

/**
 * Reads the user's active keychain from the server; binary fields arrive as Base64.
 */
internal class RemoteKeychainSourceImpl(
    private val api: KeychainApi,
    private val base64: CBase64,
) : RemoteKeychainSource {
    override suspend fun fetch(): Keychain? = CoroutineRunner.execute {
        // An empty list yields null, the interface's no-keychain-yet case, and any entries after
        // the first are ignored.
        api.getKeychains(filter = 1).firstOrNull()?.let {
            // masterKey, encryptedPrivateKey, encryptedRecoveryKey, publicKey and salt are decoded
            // to bytes, and the other fields pass through as they arrive.
            Keychain(
                masterKey = base64.decode(it.masterKey),
                active = it.active,
                dekInfo = it.dekInfo,
                encryptedPrivateKey = base64.decode(it.encryptedPrivateKey),
                encryptedRecoveryKey = base64.decode(it.encryptedRecoveryKey),
                guid = it.guid,
                publicKey = base64.decode(it.publicKey),
                updatedAt = it.updatedAt,
                version = it.version,
                salt = base64.decode(it.salt),
                userUuid = it.userUuid,
            )
        }
    }
}
