/*
 * Creates a locker in two steps on the IO dispatcher: it first creates the locker item, then the
 * tree item. Both steps share one signing key pair and the locally stored current user, which are
 * fetched once before either step runs.
 */
package app.locker.handler

import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CreateLockerLambda(
    private val handler: LockerHandlerImpl,
    private val name: String,
    private val path: String,
    private val rootFolderItem: RootFolderItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(handler) {
        // This one pair is passed to both coroutines so the locker item and the tree item carry
        // the same signing keys; generating a pair per step would give them different keys.
        val keyPair = keyPairGenerator.generateSigningKeyPair()
        val currentUser = userRepository.getLocalCurrentUser()
        withContext(ioDispatcher) {
            CreateLockerItemCoroutine(
                handler = handler,
                path = path,
                name = name,
                currentUser = currentUser,
                rootFolderItem = rootFolderItem,
                signingKeyPair = keyPair
            ).invoke(this@withContext)
        }

        // withContext suspends until its block returns, so the tree item is created only after the
        // locker item step has completed, and a failure in the first step stops the second.
        withContext(ioDispatcher) {
            CreateTreeItemCoroutine(
                currentUser = currentUser,
                rootFolderItem = rootFolderItem,
                handler = handler,
                path = path,
                signingKeyPair = keyPair
            ).invoke(this@withContext)
        }
    }
}
