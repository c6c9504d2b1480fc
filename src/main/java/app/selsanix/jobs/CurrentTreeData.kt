/*
 * Holds a Tree together with an Item and its DecryptedItemKeys as one value.
 */
package app.selsanix.jobs

import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys

data class CurrentTreeData(
    val tree: Tree,
    val treeItem: Item,
    val decryptedItemKeys: DecryptedItemKeys,
)
