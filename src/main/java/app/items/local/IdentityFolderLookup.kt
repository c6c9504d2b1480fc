package app.items.local

import com.quarolia.domain.model.identity.Identity

/**
 * Encrypts a folder's stored text with the given identity.
 */
internal class IdentityFolderLookup(
    private val source: ItemsLocalDataSourceImpl,
    private val identity: Identity
) : (String) -> String {

    override fun invoke(raw: String): String = source.cryptoUtils.encryptWithIdentity(
        identity,
        raw
    )
}
