package com.quarolia.domain.model.items

import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

/**
 * The user's root folder with its signing and encryption key pairs.
 */
data class RootItem(
    val itemId: String,
    val rootFolderKeyPair: KeyPair,
    val rootFolderSecretKeyPair: KeyPair,
)

/** RootFolderItem keeps each pair as (private, public). */
fun RootItem.toRootFolder() = RootFolderItem(
    itemId,
    rootFolderKeyPair.privateKey to rootFolderKeyPair.publicKey,
    rootFolderSecretKeyPair.privateKey to rootFolderSecretKeyPair.publicKey,
)

fun RootFolderItem.toRootItem() = RootItem(
    itemId,
    KeyPair(rootFolderKeyPair.first, rootFolderKeyPair.second),
    KeyPair(rootFolderSecretKeyPair.first, rootFolderSecretKeyPair.second),
)
