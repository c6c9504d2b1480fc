package lockers

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.LockerItem

/** Saves a locker's tree with the given entries (the thumbnails migration's last step). */
interface LockerRepository {
    suspend fun updateTree(lockerItem: LockerItem, tree: List<TreeObject>?)
}
