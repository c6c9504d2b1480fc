package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One receiver of a shared locker (user or group) as listed in the share screen, with what the
 * current user may do about it.
 */
@Parcelize
@Serializable
data class SharedReceiver(
    val email: String,
    val isOwner: Boolean,
    val isPendingShare: Boolean = false,
    val organizationTitle: String = "",
    val canUserLeave: Boolean = false,
    val isGrant: Boolean = false,
    val isGroupShare: Boolean = false,
    val groupTitle: String = "",
    val groupId: String = "",
    val isUserEditor: Boolean = false,
    val identityKeyId: String? = null,
    val folderId: String? = null,
    val isCurrentUserEditor: Boolean = false,
    val isCurrentUserOwner: Boolean = false,
    val isPendingLockerShare: Boolean = false,
    val isInvitation: Boolean = false,
    val isB2C: Boolean = false,
    /** The row waits on this receiver's role change. */
    val isLoading: Boolean = false,
    /** The row takes no action while another receiver's role changes. */
    val isDisabled: Boolean = false,
) : Parcelable {
    fun isFromGroup() = isGroupShare
}
