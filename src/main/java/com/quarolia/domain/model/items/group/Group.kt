package com.quarolia.domain.model.items.group

/**
 * A user group with its member emails and the key pair that wraps keys shared with it;
 * isEditAllowed is true when the user owns the group.
 */
data class Group(
    val id: String,
    val title: String,
    val membersEmails: List<String>,
    val membersCount: Int,
    val isEditAllowed: Boolean,
    val publicKey: ByteArray,
    val privateKey: ByteArray,
)
