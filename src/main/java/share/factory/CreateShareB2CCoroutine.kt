/*
 * Turns each email status and trusted key pair into one create-share request for the locker item
 * with the given role, with no root folder involved, then sends the whole list to the remote
 * source in one call.
 */
package share.factory

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.RoleType
import kotlinx.coroutines.CoroutineScope

class CreateShareB2CCoroutine(
    val repository: ShareRepositoryImpl,
    val emailTrustedKeys: List<Pair<EmailStatus, TrustedKey>>,
    val lockerItem: LockerItem,
    val role: RoleType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.remoteSource.createShare(
            emailTrustedKeys.map { emailTrustedKey -> repository.shareCreator.createEmailShare(lockerItem, emailTrustedKey, role) }
        )
    }
}
