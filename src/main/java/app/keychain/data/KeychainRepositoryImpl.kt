/*
 * Serves keychain requests by handing each one to a remote source or a recovery assignor. Every
 * call is switched onto ioDispatcher with withContext.
 */
package app.keychain.data

import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryAssignor
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.repository.KeychainRepository
import com.quarolia.domain.util.ioDispatcher
import keychain.remote.RemoteKeychainSource
import kotlinx.coroutines.withContext

internal class KeychainRepositoryImpl(
    private val remoteSource: RemoteKeychainSource,
    private val recoveryAssignor: IdentityRecoveryAssignor,
) : KeychainRepository {
    /**
     * A null from the remote source is returned as is, with no caching or fallback.
     */
    override suspend fun getRemoteKeychain(): Keychain? {
        return withContext(ioDispatcher) {
            remoteSource.fetch()
        }
    }

    /**
     * The result is exactly the keychain that the assignor returns.
     */
    override suspend fun keychainValidateRecoveryCode(
        keychain: Keychain,
        recoveryCode: String,
    ): Keychain {
        return withContext(ioDispatcher) {
            recoveryAssignor.assign(keychain, recoveryCode)
        }
    }
}
