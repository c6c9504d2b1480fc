package keychain.remote

import com.quarolia.domain.model.Keychain

/**
 * The user's keychain as the server holds it.
 */
interface RemoteKeychainSource {
    suspend fun fetch(): Keychain
}
