package app.items.local

import com.quarolia.domain.model.identity.Identity

/**
 * Encrypts a file's stored text with the given identity.
 */
internal class IdentityFileLookup(
    private val source: ItemsLocalDataSourceImpl,
    private val identity: Identity
) : (String) -> String {

    override fun invoke(raw: String): String {
        return source.cryptoUtils.encryptWithIdentity(
            identity,
            raw
        )
    }
}
