package itemhandler

import com.quarolia.domain.errors.OutdatedLockerException
import com.quarolia.domain.model.locker.Tree
import v2.ItemRepositoryHandler

/**
 * Version 2.0.0 trees. Their only store in this build is the encrypted-metadata provider, which holds
 * nothing, and lockers of that version are shown as legacy items to migrate; like the upload job, tree
 * reads and writes of such a locker end in [OutdatedLockerException].
 */
class ItemRepositoryHandlerImpl : ItemRepositoryHandler {
    override suspend fun getTree(name: String): Tree = throw OutdatedLockerException("Locker not supported: $name")

    override suspend fun saveTree(value: ByteArray, name: String) = throw OutdatedLockerException("Locker not supported: $name")
}
