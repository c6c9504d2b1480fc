/*
 * Declares the suspend operations the locker handler needs to derive keys, decrypt locker items
 * and change lockers. Key building takes the parent HandlerResult together with a shared flag, and
 * item building decrypts a response against its parent root folder. User-key encryption returns
 * two lists whose element types match the list parameters of selreMex. Create, update and delete
 * return nothing, so they can report failure only by throwing.
 */
package app.locker.handler

import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.contentitem.ItemKeys
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.selsanix.remote.response.item.ItemResponse
import items.repository.HandlerResult
import items.repository.UserKeys

interface LockerItemCrypto {

    /**
     * The encrypted ItemKeys half is nullable while the decrypted half is not, so a caller must
     * handle keys that were decrypted but have no encrypted form.
     */
    suspend fun buildLockerKeys(
        parentKeys: HandlerResult,
        isShared: Boolean
    ): Pair<ItemKeys?, DecryptedItemKeys>

    suspend fun buildLockerItem(
        item: ItemResponse,
        lockerItem: LockerItem,
        parentRootFolder: RootFolderItem
    ): Pair<LockerItem, DecryptedItemKeys>

    suspend fun buildSharedLockerItem(
        item: ItemResponse,
        name: String,
        path: String,
        parentRootFolder: RootFolderItem
    ): SharedLockerItem

    suspend fun selreMex(
        lockerId: String,
        userKeys: ArrayList<UserKeys>,
        altUserKeys: List<AltUserKeysItem>
    )

    /**
     * Returns plain user keys and AltUserKeysItem entries as separate lists, the same two kinds of
     * list that selreMex takes.
     */
    suspend fun encryptUserKeys(
        parentKeys: HandlerResult,
        userKeys: UserKeys
    ): Pair<List<UserKeys>, List<AltUserKeysItem>>

    suspend fun updateLocker(
        name: String,
        lockerItem: LockerItem
    )

    suspend fun deleteLocker(
        lockerItem: LockerItem
    )

    suspend fun createLocker(
        name: String,
        path: String,
        rootFolderItem: RootFolderItem
    )
}
