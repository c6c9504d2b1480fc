package com.quarolia.domain.model.locker.contentitem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decrypted value key and item private key of an item.
 */
@Parcelize
@Serializable
data class DecryptedItemKeys(
    val decryptedValueKey: ByteArray,
    val decryptedItemPrivateKey: ByteArray,
) : Parcelable {

    // Byte arrays are compared by content.
    override fun equals(other: Any?): Boolean =
        other is DecryptedItemKeys &&
            decryptedValueKey.contentEquals(other.decryptedValueKey) &&
            decryptedItemPrivateKey.contentEquals(other.decryptedItemPrivateKey)

    override fun hashCode(): Int =
        31 * decryptedValueKey.contentHashCode() + decryptedItemPrivateKey.contentHashCode()
}
