/*
 * Both calls run through reporting, which calls onFailure and then rethrows the same exception.
 * Callers therefore get the callback and the failure together.
 */
package organization

import account.AccountSource
import com.quarolia.domain.repository.OrganizationRepository

/** Organization invites of the signed-in account; a refused answer is reported, then thrown on. */
class OrganizationSource(private val accountSource: AccountSource) : OrganizationRepository {
    override suspend fun inviteAccept(organizationUuid: String, identityKeyId: String, onFailure: () -> Unit) =
        reporting(onFailure) { accountSource.acceptInvite(organizationUuid) }

    /**
     * Declines the ids one at a time, in list order. The first failure stops the loop, so earlier
     * declines stand and later ids are never tried.
     */
    override suspend fun inviteDecline(organizationUuids: List<String>, onFailure: () -> Unit) =
        reporting(onFailure) { organizationUuids.forEach { accountSource.declineInvite(it) } }

    private suspend fun reporting(onFailure: () -> Unit, block: suspend () -> Unit) {
        try {
            block()
        } catch (error: Exception) {
            onFailure()
            throw error
        }
    }
}
