/*
 * Shares a locker item with a list of receivers by splitting them into individual email receivers
 * and group receivers and handling each subset in turn. Trusted keys are looked up for email
 * receivers first. With a root folder they go to the B2B repository call; otherwise each
 * receiver's status is paired with a key for the B2C call. Group receivers always need a root
 * folder. Any exception sends a fail analytics event and is rethrown.
 */
package com.quarolia.domain.usecase.share

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.errors.EmptyRootFolderException
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendShareFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendShareSuccessEventUseCase

class CreateShareUseCase(
    private val getTrustedKeysUseCase: GetTrustedKeysUseCase = GetTrustedKeysUseCase(),
    private val sendShareSuccessEventUseCase: SendShareSuccessEventUseCase =
        SendShareSuccessEventUseCase(),
    private val sendShareFailEventUseCase: SendShareFailEventUseCase = SendShareFailEventUseCase(),
) : KoinComponent {
    private val shareRepository: ShareRepository by inject()

    companion object {
        private const val VALUE_EDITOR = "editor"
        private const val VALUE_VIEWER = "viewer"
    }

    suspend operator fun invoke(
        receivers: List<Receiver>,
        locker: LockerItem,
        rootFolderLocker: RootFolderItem? = null,
        roleType: RoleType? = null,
    ) {
        try {
            // Emails are handled before groups, so a later group failure does not undo an email
            // share that already went through, yet the fail event is still sent.
            val emailReceivers = receivers.filter { !it.isGroup }
            if (emailReceivers.isNotEmpty()) {
                shareWithEmails(emailReceivers, locker, rootFolderLocker, roleType)
            }
            val groupReceivers = receivers.filter { it.isGroup }
            if (groupReceivers.isNotEmpty()) {
                shareWithGroups(groupReceivers, locker, rootFolderLocker, roleType)
            }
        } catch (e: Exception) {
            sendShareFailEventUseCase()
            throw e
        }
    }

    private suspend fun shareWithEmails(
        receivers: List<Receiver>,
        locker: LockerItem,
        rootFolderLocker: RootFolderItem?,
        roleType: RoleType?,
    ) {
        // Keys are requested for every email receiver's value, even though the B2C branch may not
        // use them all.
        val trustedKeys = getTrustedKeysUseCase(receivers.map { it.value })
        if (rootFolderLocker != null) {
            shareRepository.createShareB2B(
                trustedKeys,
                locker,
                rootFolderLocker,
                roleType,
            )
        } else {
            val receiverTrustKeys = receivers.map { receiver ->
                val trustedKey = if (receiver.status !is EmailStatus.EmailNonUser && trustedKeys.isNotEmpty()) {
                    trustedKeys.firstOrNull { it.email == receiver.value }
                        ?: TrustedKey(email = receiver.value)
                } else {
                    TrustedKey(email = receiver.value)
                }
                receiver.status to trustedKey
            }
            shareRepository.createShareB2C(
                receiverTrustKeys,
                locker,
                roleType,
            )
        }

        // The success event is sent only from the email path; a null role or any role other than
        // EDITOR or VIEWER is reported as an empty string.
        sendShareSuccessEventUseCase(
            when (roleType) {
                RoleType.EDITOR -> VALUE_EDITOR
                RoleType.VIEWER -> VALUE_VIEWER
                else -> ""
            },
        )
    }

    private suspend fun shareWithGroups(
        receivers: List<Receiver>,
        locker: LockerItem,
        rootFolderLocker: RootFolderItem?,
        role: RoleType?,
    ) {
        if (rootFolderLocker != null) {
            // Receivers whose group is null are dropped here rather than rejected.
            val records = receivers.mapNotNull { it.group }
            shareRepository.createShareB2BGroup(records, locker, rootFolderLocker, role)
        } else {
            // This exception reaches the catch in invoke, so it also triggers the fail event.
            throw EmptyRootFolderException
        }
    }
}
