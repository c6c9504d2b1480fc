package app.items.local

import com.quarolia.domain.model.identity.Identity

/**
 * Decrypts an encrypted folder name with the given identity.
 */
internal class IdentityFolderLookup(
    private val source: ItemsLocalDataSourceImpl,
    private val identity: Identity
) : (String) -> String {

    override fun invoke(raw: String): String = source.cryptoManager.decryptName(
        identity,
        raw
    )
}
