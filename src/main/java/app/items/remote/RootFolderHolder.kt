package app.items.remote

import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds one root folder at a time, swapped atomically so readers see either the old pair or the
 * new one.
 */
class RootFolderHolder {
    // Root folder cached together with the identity it belongs to
    val cache = AtomicReference<IdentityCache?>(null)

    /**
     * Keeps the identity id next to the folder so a cached folder can be matched to its owner.
     */
    class IdentityCache(val identityId: String, val item: RootFolderItem)
}
