package keychain.remote

import com.quarolia.domain.model.Keychain

/**
 * The user's keychain as the server holds it.
 */
interface RemoteKeychainSource {
    /** Null when the user has no keychain yet (a new account). */
    suspend fun fetch(): Keychain?
}
