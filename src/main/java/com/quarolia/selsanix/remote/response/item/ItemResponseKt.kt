package com.quarolia.selsanix.remote.response.item

import com.quarolia.selsanix.remote.response.item.StatusType
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.RoleType

fun ItemResponse.getAccessRole(): RoleType {
    val currentUserAcl = itemKey?.let {
        if (it.status == StatusType.ACCEPTED) {
            // Only the first ACL of an accepted key sets the role; first() throws if the accepted
            // key has no ACLs.
            it.itemAcls.first().mapToRole()
        } else {
            // A key that is not yet accepted grants nothing, so the role falls back to VIEWER.
            null
        }
    } ?: RoleType.VIEWER

    // A group share with user rights makes the current user an editor
    val inheritedAcl = keys.firstOrNull { key ->
        key.groupTitle != null && key.itemAcls.contains(UserAccessType.USER)
    }?.let { RoleType.EDITOR } ?: RoleType.VIEWER

    // OWNER comes only from the user's own key; group shares can raise a viewer to EDITOR but
    // never to OWNER.
    return when {
        currentUserAcl == RoleType.OWNER -> RoleType.OWNER
        currentUserAcl == RoleType.EDITOR || inheritedAcl == RoleType.EDITOR -> RoleType.EDITOR
        else -> RoleType.VIEWER
    }
}

fun ItemResponse.isShareRead(): Boolean =
    itemKey?.let {
        // The item counts as shared to the user when their key lacks OWNER and the sharer's
        // identity key differs from their own.
        !it.itemAcls.contains(UserAccessType.OWNER) && it.sharerIdentityKeyId != it.identityKeyId
    } ?: false || isSharedOnlyWithGroup()

/**
 * True only when the user has no key of their own and some group key without OWNER grants access.
 */
fun ItemResponse.isSharedOnlyWithGroup(): Boolean =
    if (itemKey == null) {
        keys.any { it.groupTitle != null && !it.itemAcls.contains(UserAccessType.OWNER) }
    } else false

fun ItemResponse.isShareOwner(): Boolean = itemKey?.let {
    it.itemAcls.contains(UserAccessType.OWNER)
} ?: false

fun ItemResponse.getSharedEmails(currentUser: CurrentUser): List<SharedReceiver> {
    // The user's own key names the owner when it holds OWNER; otherwise the last owner key in the
    // list is used.
    val ownerEmail = if (itemKey != null && itemKey.itemAcls.contains(UserAccessType.OWNER)) {
        itemKey.email
    } else {
        keys.lastOrNull { it.itemAcls.contains(UserAccessType.OWNER) }?.email
    }
    // keys.first() throws when there is no itemKey and keys is empty.
    val sharerEmail = itemKey?.sharerEmail ?: keys.first().sharerEmail
    // The owner entry is always built, with an empty email when no owner key was found.
    val znak = SharedReceiver(
        email = ownerEmail ?: "",
        isOwner = true,
        organizationTitle = currentUser.organizationUser?.organization?.title ?: "",
        isGrant = ownerEmail == sharerEmail,
        isCurrentUserEditor = getAccessRole() == RoleType.EDITOR,
        isCurrentUserOwner = isShareOwner()
    )
    val userItem = when (itemKey) {
        null -> {
            // Without an own key, the first group key that has no email stands for the user's
            // group access.
            keys.firstOrNull { key -> key.groupTitle != null && key.email == null }
                ?.run {
                    extractUserItem(
                        currentUser = currentUser,
                        ownerEmail = "",
                        sharerEmail = this.sharerEmail,
                        status = status,
                        groupTitle = groupTitle,
                        canUserLeave = false,
                        groupId = folderId,
                        folderId = folderId,
                        identityKeyId = identityKeyId,
                        isCurrentUserEditor = getAccessRole() == RoleType.EDITOR,
                        isUserEditor = itemAcls.contains(UserAccessType.USER),
                        isCurrentUserOwner = isShareOwner()
                    )
                } ?: emptyList()
        }

        else -> itemKey.takeIf {
            // A non-owner key is listed as the user's own receiver entry; for an owner key the
            // fallback adds a sharer-based entry.
            !it.itemAcls.contains(UserAccessType.OWNER)
        }?.let { item ->
            listOf(
                SharedReceiver(
                    email = item.email,
                    isOwner = false,
                    isPendingShare = item.status != StatusType.ACCEPTED,
                    organizationTitle = currentUser.organizationUser?.organization?.title ?: "",
                    canUserLeave = item.status == StatusType.ACCEPTED,
                    isGroupShare = false,
                    isUserEditor = item.itemAcls.contains(UserAccessType.USER),
                    identityKeyId = item.identityKeyId,
                    isCurrentUserEditor = getAccessRole() == RoleType.EDITOR,
                    isCurrentUserOwner = isShareOwner()
                )
            )
        } ?: extractUserItem(
            currentUser,
            ownerEmail,
            sharerEmail,
            itemKey.status,
            itemKey.status == StatusType.ACCEPTED,
            identityKeyId = itemKey.identityKeyId,
            folderId = itemKey.folderId,
            isCurrentUserEditor = getAccessRole() == RoleType.EDITOR,
            isUserEditor = itemKey.itemAcls.contains(UserAccessType.USER),
            isCurrentUserOwner = isShareOwner()
        )
    }

    // Ownership here is an email match, unlike isCurrentUserOwner on the receiver entries, which
    // comes from the key's ACLs.
    val extractedUsers = extractAcceptedUsers(
        currentUser = currentUser,
        isCurrentUserOwner = currentUser.email == ownerEmail,
        userItem = userItem,
        isCurrentUserEditor = getAccessRole() == RoleType.EDITOR
    )

    val extractPendingShares = extractPendingShares(
        currentUser = currentUser,
        isCurrentUserOwner = currentUser.email == ownerEmail,
        isCurrentUserEditor = getAccessRole() == RoleType.EDITOR
    )

    // Owner first, then the receiver entry, accepted users and pending shares
    return listOf(znak) +
        userItem +
        extractedUsers +
        extractPendingShares
}

/**
 * USER maps to EDITOR, so write access and editor role mean the same thing.
 */
fun UserAccessType.mapToRole(): RoleType = when (this) {
    UserAccessType.USER -> RoleType.EDITOR
    UserAccessType.OWNER -> RoleType.OWNER
    UserAccessType.READONLY -> RoleType.VIEWER
}

private fun extractUserItem(
    currentUser: CurrentUser,
    ownerEmail: String?,
    sharerEmail: String?,
    status: StatusType?,
    canUserLeave: Boolean,
    groupTitle: String? = null,
    groupId: String? = null,
    identityKeyId: String?,
    folderId: String? = null,
    isCurrentUserEditor: Boolean,
    isUserEditor: Boolean,
    isCurrentUserOwner: Boolean
): List<SharedReceiver> {
    // Yields one entry only when both emails are known and differ; the same person as owner and
    // sharer gives an empty list.
    return listOfNotNull(
        if (ownerEmail != sharerEmail && sharerEmail != null && ownerEmail != null) {
            val isPending = status != StatusType.ACCEPTED
            SharedReceiver(
                ownerEmail,
                isOwner = false,
                isPendingShare = isPending,
                organizationTitle = currentUser.organizationUser?.organization?.title ?: "",
                canUserLeave = canUserLeave,
                isGrant = false,
                isGroupShare = groupTitle != null,
                groupTitle = groupTitle ?: "",
                groupId = groupId ?: "",
                isUserEditor = isUserEditor,
                identityKeyId = identityKeyId,
                folderId = folderId,
                isCurrentUserEditor = isCurrentUserEditor,
                isCurrentUserOwner = isCurrentUserOwner
            )
        } else null
    )
}

/**
 * Accepted non-owner keys are kept unless their group title is already on a receiver entry; a key
 * needs a non-empty email or group title.
 */
private fun ItemResponse.extractAcceptedUsers(
    currentUser: CurrentUser,
    userItem: List<SharedReceiver>,
    isCurrentUserOwner: Boolean,
    isCurrentUserEditor: Boolean
): List<SharedReceiver> =
    keys.filter { key ->
        key.status == StatusType.ACCEPTED &&
            !key
                .itemAcls
                .contains(UserAccessType.OWNER) &&
            userItem.map { it.groupTitle }.contains(key.groupTitle)
                .not() &&
            (
                key.email?.isNotEmpty() == true ||
                    key.groupTitle?.isNotEmpty() == true
                )
    }.map { key ->
        SharedReceiver(
            email = key.email ?: "",
            isOwner = false,
            isPendingShare = false,
            organizationTitle =
            currentUser.organizationUser?.organization?.title ?: "",
            isGrant = currentUser.email == key.sharerEmail || isCurrentUserOwner,
            isGroupShare = key.groupTitle != null,
            groupTitle = key.groupTitle ?: "",
            groupId = key.folderId?.takeIf { key.groupTitle != null } ?: "",
            isUserEditor = key.itemAcls.contains(UserAccessType.USER),
            identityKeyId = key.identityKeyId,
            folderId = key.folderId,
            isCurrentUserEditor = isCurrentUserEditor,
            isCurrentUserOwner = isCurrentUserOwner
        )
    }.sortedWith { first, second ->
        "${first.email}${first.groupTitle}".compareTo("${second.email}${second.groupTitle}")
    }

private fun ItemResponse.extractPendingShares(
    currentUser: CurrentUser,
    isCurrentUserOwner: Boolean,
    isCurrentUserEditor: Boolean
): List<SharedReceiver> {
    // Any status other than ACCEPTED counts as pending.
    val initialPendingShares = keys.filter { key ->
        key.status != StatusType.ACCEPTED &&
            !key.itemAcls.contains(UserAccessType.OWNER)
    }.map {
        SharedReceiver(
            email = it.email ?: "",
            isOwner = false,
            isPendingShare = true,
            organizationTitle =
            currentUser.organizationUser?.organization?.title ?: "",
            isGrant = currentUser.email == it.sharerEmail || isCurrentUserOwner,
            isPendingLockerShare = false,
            isUserEditor = it.itemAcls.contains(UserAccessType.USER),
            identityKeyId = it.identityKeyId,
            isCurrentUserEditor = isCurrentUserEditor,
            isCurrentUserOwner = isCurrentUserOwner
        )
    }.sortedWith { first, second ->
        compareValues(first.email, second.email)
    }
    // Same sharer lookup as in getSharedEmails, and it throws the same way when keys is empty.
    val sharerEmail = itemKey?.sharerEmail ?: keys.first().sharerEmail
    val allPendingShares = when {
        // Business users see only key-based pending shares; locker invitations are added for
        // everyone else.
        currentUser.isBusinessUser() -> initialPendingShares
        else -> initialPendingShares + pendingShares.map {
            SharedReceiver(
                email = it.email,
                isOwner = false,
                isPendingShare = true,
                canUserLeave = false,
                isGrant = (currentUser.email == sharerEmail && it.sharerUserId == 0) ||
                    (it.sharerUserId != null && currentUser.id == it.sharerUserId),
                isPendingLockerShare = true,
                isUserEditor = it.acls.contains(RoleType.EDITOR.label),
                isInvitation = true,
                isCurrentUserEditor = isCurrentUserEditor,
                isCurrentUserOwner = isCurrentUserOwner
            )
        }
    }
    return allPendingShares
}
