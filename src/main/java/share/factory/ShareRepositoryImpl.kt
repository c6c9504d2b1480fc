/*
 * Implements the share repository by sending requests to the remote source. Creating and deleting
 * shares for people or groups is handed to coroutine objects, which are invoked with the scope of
 * a coroutineScope. That scope makes the call wait until any child work they start in it has
 * finished. Link shares take three steps: request parameters from the factory, a remote call that
 * returns a link hash and an identity id, then a copy link built from those values and the same
 * parameters. Most remote calls also carry the current time in seconds.
 */
package share.factory

import app.share.link.ShareCopyViaLinkRequestFactory
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.model.share.PendingShare
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.domain.model.share.ShareSettings
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.share.ValidateEmails
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.ItemRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.PendingShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import kotlinx.coroutines.coroutineScope
import locker.crypto.CryptoUtils
import share.datasource.ShareRemoteDataSource

/**
 * Shares over the remote source: share requests are built by the share creator (keys sealed per
 * receiver), link users by the copy-via-link factory; invite answers, leave and settings are signed
 * with the local identity. A share without a role is a viewer share.
 */
class ShareRepositoryImpl internal constructor(
    internal val remoteSource: ShareRemoteDataSource,
    val userRepository: UserRepository,
    val identityRepository: IdentityRepository,
    val cryptoUtils: CryptoUtils,
    val shareCreator: ShareCreator,
    private val linkRequests: Lazy<ShareCopyViaLinkRequestFactory>,
) : ShareRepository {

    /**
     * The current Unix time in whole seconds, as a decimal string. Integer division drops the
     * milliseconds, so 12345678 ms gives "12345".
     */
    private fun timestamp() = (System.currentTimeMillis() / 1000).toString()

    /**
     * Passes the action name, the item id and the local identity to buildVaultItem, with the item
     * id also as the last argument, and keeps the first element of the pair it returns. The
     * actions used here are "settings", "accept", "reject" and "leave".
     */
    private suspend fun sign(action: String, itemId: String) =
        cryptoUtils.buildVaultItem(action, itemId, identityRepository.getLocalIdentity(), itemId).first

    /**
     * The current user's organization decides the endpoint. A user with no organizationUser, or
     * one whose organization is null, uses the plain check; otherwise the check is scoped to that
     * organization's uuid.
     */
    override suspend fun validateEmails(emails: List<String>): ValidateEmails {
        val organization = userRepository.getLocalCurrentUser().organizationUser?.organization
        return if (organization == null) remoteSource.validateUserEmails(emails)
        else remoteSource.validateUserEmailsWithOrganization(emails, organization.uuid)
    }

    override suspend fun getTrustedKeys(emails: List<String>): List<TrustedKey> = remoteSource.getTrustedKeys(emails)

    /**
     * The coroutine object gets this scope, so the call returns only after any children it
     * launches in it have finished. A null role becomes VIEWER.
     */
    override suspend fun createShareB2C(trustedKeys: List<Pair<EmailStatus, TrustedKey>>, lockerItem: LockerItem, roleType: RoleType?) =
        coroutineScope { CreateShareB2CCoroutine(this@ShareRepositoryImpl, trustedKeys, lockerItem, roleType ?: RoleType.VIEWER)(this) }

    override suspend fun createShareB2B(
        trustedKeys: List<TrustedKey>, lockerItem: LockerItem, rootFolderLocker: RootFolderItem, roleType: RoleType?,
    ) = coroutineScope {
        // Only a user with an organization key has lockers sealed to the root folder (SelsaNixRepositoryImpl.createLocker);
        // a consumer's, sealed to the identity, are shared as B2C, as when no root folder is given.
        if (userRepository.getLocalCurrentUser().organizationKey == null) {
            // Each key is paired with an EmailB2C status to fit the B2C input, and
            // rootFolderLocker is not used on this path.
            CreateShareB2CCoroutine(this@ShareRepositoryImpl, trustedKeys.map { EmailStatus.EmailB2C() to it }, lockerItem, roleType ?: RoleType.VIEWER)(this)
        } else {
            // Organization users share through the root folder locker.
            CreateShareB2BCoroutine(this@ShareRepositoryImpl, trustedKeys, lockerItem, rootFolderLocker, roleType ?: RoleType.VIEWER)(this)
        }
    }

    /**
     * shareCreator builds one share request per group, and all of them go to the server in a
     * single createShare call.
     */
    override suspend fun createShareB2BGroup(groups: List<Group>, lockerItem: LockerItem, rootFolderLocker: RootFolderItem, roleType: RoleType?) {
        remoteSource.createShare(groups.map { shareCreator.createGroupShare(lockerItem, it, rootFolderLocker, roleType ?: RoleType.VIEWER) })
    }

    /**
     * Removes the shares of the given trusted keys through DeleteShareCoroutine, with the same
     * scope rule as share creation.
     */
    override suspend fun deleteShare(keys: List<TrustedKey>, lockerItem: LockerItem) =
        coroutineScope { DeleteShareCoroutine(this@ShareRepositoryImpl, lockerItem, keys)(this) }

    /**
     * Like deleteShare, but the shares are named by group ids.
     */
    override suspend fun deleteGroupShare(groups: List<String>, lockerItem: LockerItem) =
        coroutineScope { DeleteGroupShareCoroutine(this@ShareRepositoryImpl, lockerItem, groups)(this) }

    /**
     * The parameters are kept because the copy link is built from them together with the server's
     * linkHash and identityId.
     */
    override suspend fun createTemporaryUser(lockerItem: LockerItem, rootFolderLocker: RootFolderItem): ItemCopyLink {
        // Reading linkRequests.value creates the factory on first use; later calls reuse the same
        // instance.
        val parameters = linkRequests.value.generateLockerRequestParameters(lockerItem, rootFolderLocker)
        val response = remoteSource.createTemporaryUser(parameters.request, timestamp())
        return linkRequests.value.generateCopyLink(response.linkHash, response.identityId, parameters)
    }

    /**
     * Same three steps as the locker variant, but the request parameters are made for a single
     * file within lockerId.
     */
    override suspend fun createTemporaryUser(fileItem: FileItem, lockerId: String): ItemCopyLink {
        val parameters = linkRequests.value.generateFileRequestParameters(fileItem, lockerId)
        val response = remoteSource.createTemporaryUser(parameters.request, timestamp())
        return linkRequests.value.generateCopyLink(response.linkHash, response.identityId, parameters)
    }

    /**
     * Sends the request-files share to a separate remote endpoint; the response is used the same
     * way as for other links.
     */
    override suspend fun createTemporaryUserForRequestFiles(lockerItem: LockerItem): ItemCopyLink {
        val parameters = linkRequests.value.generateLockerShareRequest(lockerItem)
        val response = remoteSource.createTemporaryRequestFilesShare(parameters.request, timestamp())
        return linkRequests.value.generateCopyLink(response.linkHash, response.identityId, parameters)
    }

    /**
     * Removes a link user by the identity id returned when it was created.
     */
    override suspend fun deleteTemporaryUser(identityId: String) {
        remoteSource.deleteTemporaryUser(DeleteLinkRequest(identityId), timestamp())
    }

    /**
     * The organization uuid is both signed over, with action "settings", and sent as a parameter.
     */
    override suspend fun getShareSettings(organizationUUID: String): ShareSettings =
        remoteSource.getShareSettings(sign("settings", organizationUUID), timestamp(), organizationUUID)

    /**
     * Passes sharerUserId as null and withKeys as true.
     */
    override suspend fun getPendingShares(): List<PendingShare> =
        remoteSource.getPendingShared(PendingShareRequest(sharerUserId = null, withKeys = true))

    override suspend fun getTermsAcceptance(): Boolean = remoteSource.getTermsAcceptance()

    override suspend fun acceptTerms() = remoteSource.setTermsAccepted()

    /**
     * Sends one ItemRequest, signed with action "accept", under identityKeyId.
     */
    override suspend fun acceptShareInvite(itemId: String, identityKeyId: String) =
        remoteSource.acceptShareInvite(InviteRequest(identityKeyId, listOf(ItemRequest(itemId, sign("accept", itemId)))), timestamp())

    /**
     * Same as accepting, except the signature uses action "reject".
     */
    override suspend fun declineShareInvite(itemId: String, identityKeyId: String) =
        remoteSource.declineShareInvite(InviteRequest(identityKeyId, listOf(ItemRequest(itemId, sign("reject", itemId)))), timestamp())

    override suspend fun leaveShare(itemId: String?, identityKeyId: String?) {
        // Both arguments must be non-null: `!!` throws NullPointerException before anything is
        // signed or sent.
        remoteSource.leaveShare(LeaveRequest(itemId!!, identityKeyId!!, sign("leave", itemId)), timestamp())
    }

    /**
     * toMutableList returns a new list, so callers can change it without touching the list the
     * remote source returned.
     */
    override suspend fun getOrganizationUsers(): MutableList<ShareOrganizationUser> = remoteSource.getOrganizationUsers().toMutableList()
}
