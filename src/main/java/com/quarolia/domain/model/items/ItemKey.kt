package com.quarolia.domain.model.items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An item's private key encrypted for one identity key, with its signatures; the secret fields
 * are null when the item has no secret key for that identity.
 */
@Serializable
@Parcelize
data class ItemKey(
    val identityKeyId: String,
    val encryptedItemPrivateKey: ByteArray,
    val itemSignature: ByteArray,
    val sharerSignature: ByteArray,
    val dekInfo: String,
    val version: String,
    val encryptedSecretPrivateKey: ByteArray? = null,
    val itemSecretSignature: ByteArray? = null,
    val secretSharerSignature: ByteArray? = null,
    val secretSignature: ByteArray? = null,
    val folderId: String? = null,
) : Parcelable
