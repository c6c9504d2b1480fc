package app.items.local

import com.quarolia.domain.model.identity.Identity

/**
 * Decrypts an encrypted file name with the given identity.
 */
internal class IdentityFileLookup(
    private val source: ItemsLocalDataSourceImpl,
    private val identity: Identity
) : (String) -> String {

    override fun invoke(raw: String): String {
        return source.cryptoManager.decryptName(
            identity,
            raw
        )
    }
}
