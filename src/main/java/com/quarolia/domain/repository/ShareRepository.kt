/*
 * Declares suspending sharing calls: validating emails and fetching TrustedKey values for them,
 * and creating and deleting shares for users or groups on a locker. It also issues ItemCopyLink
 * values through temporary users and handles pending invites, terms acceptance, leaving shares and
 * listing organization users. Shares come in two forms. B2C takes each key paired with its
 * EmailStatus, while B2B and group shares also need the RootFolderItem.
 */
package com.quarolia.domain.repository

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

interface ShareRepository {
    suspend fun validateEmails(emails: List<String>): ValidateEmails
    suspend fun getTrustedKeys(emails: List<String>): List<TrustedKey>

    /**
     * roleType defaults to null, so callers may omit it here and in the B2B and group variants.
     */
    suspend fun createShareB2C(
        trustedKeys: List<Pair<EmailStatus, TrustedKey>>,
        lockerItem: LockerItem,
        roleType: RoleType? = null
    )

    suspend fun createShareB2B(
        trustedKeys: List<TrustedKey>,
        lockerItem: LockerItem,
        rootFolderLocker: RootFolderItem,
        roleType: RoleType? = null
    )

    suspend fun deleteShare(keys: List<TrustedKey>, lockerItem: LockerItem)

    /**
     * Overloads differ by target: a locker link needs its root folder, while a single file needs
     * only its locker id.
     */
    suspend fun createTemporaryUser(lockerItem: LockerItem, rootFolderLocker: RootFolderItem): ItemCopyLink
    suspend fun createTemporaryUser(fileItem: FileItem, lockerId: String): ItemCopyLink
    suspend fun createTemporaryUserForRequestFiles(lockerItem: LockerItem): ItemCopyLink
    suspend fun createShareB2BGroup(groups: List<Group>, lockerItem: LockerItem, rootFolderLocker: RootFolderItem, roleType: RoleType? = null)
    suspend fun deleteGroupShare(groups: List<String>, lockerItem: LockerItem)
    suspend fun deleteTemporaryUser(identityId: String)
    suspend fun getShareSettings(organizationUUID: String): ShareSettings
    suspend fun getPendingShares(): List<PendingShare>
    suspend fun getTermsAcceptance(): Boolean
    suspend fun acceptShareInvite(itemId: String, identityKeyId: String)
    suspend fun acceptTerms()
    suspend fun declineShareInvite(itemId: String, identityKeyId: String)
    suspend fun leaveShare(itemId: String?, identityKeyId: String?)
    suspend fun getOrganizationUsers(): MutableList<ShareOrganizationUser>
}
