/*
 * Turns each trusted key into one create-share request for the locker item under the given root
 * folder and role, then sends them all to the remote source together when the object is invoked as
 * a suspend lambda.
 */
package share.factory

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.RoleType
import kotlinx.coroutines.CoroutineScope

class CreateShareB2BCoroutine(
    val repository: ShareRepositoryImpl,
    val trustedKeys: List<TrustedKey>,
    val lockerItem: LockerItem,
    val rootFolder: RootFolderItem,
    val role: RoleType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The requests are built one after another, and nothing is sent until every key has one;
        // the scope argument is not used.
        repository.remoteSource.createShare(
            trustedKeys.map { trustedKey -> repository.shareCreator.createTrustedShare(lockerItem, trustedKey, rootFolder, role) }
        )
    }
}
