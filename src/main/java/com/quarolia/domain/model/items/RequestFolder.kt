/*
 * Bundles a request folder's locker id, catalog item and data, decrypted item keys, tree item and
 * tree; @Parcelize generates the Parcelable code for passing it between Android components.
 */
package com.quarolia.domain.model.items

import android.os.Parcelable
import com.quarolia.domain.model.locker.CatalogData
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestFolder(
    val lockerId: String,
    val catalogItem: Item,
    val catalog: CatalogData,
    val decryptedItemKeys: DecryptedItemKeys,
    val treeItem: Item,
    val tree: Tree
) : Parcelable
