package com.quarolia.domain.model.items.group

/**
 * A user group with its member emails and the key pair that wraps keys shared with it.
 */
data class Group(
    val groupIdentifier: String,
    val name: String,
    val users: List<String>,
    val membersCount: Int,
    val ownedByUser: Boolean,
    val wrapPublicKey: ByteArray,
    val wrapPrivateKey: ByteArray,
)
