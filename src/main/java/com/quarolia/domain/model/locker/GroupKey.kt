package com.quarolia.domain.model.locker

import android.os.Parcelable
import com.quarolia.domain.model.user.RoleType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The key entry through which a group opens a locker, with the group's access role, its
 * decrypted secret private key and the identity key of the locker's owner.
 */
@Parcelize
@Serializable
data class GroupKey(
    val identityKeyId: String,
    val encryptedItemPrivateKey: String,
    val itemSignature: String,
    val sharerSignature: String,
    val version: String,
    val dekInfo: String?,
    val encryptedSecretPrivateKey: String?,
    val itemSecretSignature: String?,
    val secretSharerSignature: String?,
    val secretSignature: String?,
    val folderId: String?,
    val role: RoleType?,
    val itemSecretPrivateKey: ByteArray?,
    val ownerIdentityKeyId: String?,
) : Parcelable
