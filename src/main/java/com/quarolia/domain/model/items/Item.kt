/*
 * Holds one item's encrypted value and secret together with their keys, signatures and version
 * strings, plus optional organization-level keys and signatures. Both plugins generate their code
 * from the primary constructor, so every property here is written to a parcel and to serialized
 * output. equals and hashCode are written by hand and check the same fields in the same order, so
 * any field added to the constructor must be added to both. The companion factory builds a blank
 * instance whose strings are empty and whose arrays have length zero.
 */
package com.quarolia.domain.model.items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both plugins need ItemType and ItemKey to be serializable and parcelable themselves, or the
 * generated code will not compile.
 */
@Serializable
@Parcelize
data class Item(
    val itemId: String,
    val identityKeyId: String? = null,
    val value: ByteArray,
    val valueVersion: String,
    val encryptedValueKey: ByteArray,
    val type: ItemType,
    val publicKey: ByteArray,
    val editorSignature: ByteArray,
    val valueSignature: ByteArray,
    val version: String,
    val secret: ByteArray,
    val encryptedSecretKey: ByteArray,
    val secretPublicKey: ByteArray,
    val secretSignature: ByteArray,
    val secretEditorSignature: ByteArray,
    val valueSecretSignature: ByteArray,
    val secretVersion: String,
    val organizationEncryptedItemPrivateKey: ByteArray? = null,
    val organizationEncryptedSecretPrivateKey: ByteArray? = null,
    val organizationItemSignature: ByteArray? = null,
    val organizationKeyUuid: String? = null,
    val organizationSecretSignature: ByteArray? = null,
    val itemKey: ItemKey? = null,
    val organizationKey: ItemKey? = null,
    val dekInfo: String,
) : Parcelable {

    // Byte arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        // Same reference is equal at once, which skips the per-field work below.
        if (this === other) return true
        // The data class is final, so comparing runtime classes turns away null and every other
        // type.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here, and it lets the rest of the method read the other item's
        // fields directly.
        other as Item

        if (itemId != other.itemId) return false
        if (identityKeyId != other.identityKeyId) return false
        // Two separate arrays holding the same bytes count as equal, while the generated equals of
        // a data class would compare array references.
        if (!value.contentEquals(other.value)) return false
        if (valueVersion != other.valueVersion) return false
        if (!encryptedValueKey.contentEquals(other.encryptedValueKey)) return false
        if (type != other.type) return false
        if (!publicKey.contentEquals(other.publicKey)) return false
        if (!editorSignature.contentEquals(other.editorSignature)) return false
        if (!valueSignature.contentEquals(other.valueSignature)) return false
        if (version != other.version) return false
        if (!secret.contentEquals(other.secret)) return false
        if (!encryptedSecretKey.contentEquals(other.encryptedSecretKey)) return false
        if (!secretPublicKey.contentEquals(other.secretPublicKey)) return false
        if (!secretSignature.contentEquals(other.secretSignature)) return false
        if (!secretEditorSignature.contentEquals(other.secretEditorSignature)) return false
        if (!valueSecretSignature.contentEquals(other.valueSecretSignature)) return false
        if (secretVersion != other.secretVersion) return false
        // Each nullable array uses the same rule: both null is equal, exactly one null is unequal,
        // and two non-null arrays are compared byte by byte.
        if (organizationEncryptedItemPrivateKey != null) {
            if (other.organizationEncryptedItemPrivateKey == null) return false
            if (!organizationEncryptedItemPrivateKey.contentEquals(other.organizationEncryptedItemPrivateKey)) return false
        } else if (other.organizationEncryptedItemPrivateKey != null) return false
        if (organizationEncryptedSecretPrivateKey != null) {
            if (other.organizationEncryptedSecretPrivateKey == null) return false
            if (!organizationEncryptedSecretPrivateKey.contentEquals(other.organizationEncryptedSecretPrivateKey)) return false
        } else if (other.organizationEncryptedSecretPrivateKey != null) return false
        if (organizationItemSignature != null) {
            if (other.organizationItemSignature == null) return false
            if (!organizationItemSignature.contentEquals(other.organizationItemSignature)) return false
        } else if (other.organizationItemSignature != null) return false
        // This field is a nullable String, so != already treats two nulls as equal.
        if (organizationKeyUuid != other.organizationKeyUuid) return false
        if (organizationSecretSignature != null) {
            if (other.organizationSecretSignature == null) return false
            if (!organizationSecretSignature.contentEquals(other.organizationSecretSignature)) return false
        } else if (other.organizationSecretSignature != null) return false
        // Both keys are compared with ItemKey's own equals, and two nulls count as equal.
        if (itemKey != other.itemKey) return false
        if (organizationKey != other.organizationKey) return false
        if (dekInfo != other.dekInfo) return false

        return true
    }

    /**
     * Folds each field's hash into the running result with the factor 31, in the same order as
     * equals. For example, if itemId hashes to 5 and identityKeyId is null, the result after the
     * next line is 31 * 5 + 0 = 155. Int overflow wraps silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + (identityKeyId?.hashCode() ?: 0)
        // contentHashCode gives equal hashes to arrays with equal bytes, which keeps hashCode
        // consistent with the content comparison in equals.
        result = 31 * result + value.contentHashCode()
        result = 31 * result + valueVersion.hashCode()
        result = 31 * result + encryptedValueKey.contentHashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        result = 31 * result + editorSignature.contentHashCode()
        result = 31 * result + valueSignature.contentHashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + secret.contentHashCode()
        result = 31 * result + encryptedSecretKey.contentHashCode()
        result = 31 * result + secretPublicKey.contentHashCode()
        result = 31 * result + secretSignature.contentHashCode()
        result = 31 * result + secretEditorSignature.contentHashCode()
        result = 31 * result + valueSecretSignature.contentHashCode()
        result = 31 * result + secretVersion.hashCode()
        // A null array adds 0 to the hash, the same as a null String or ItemKey below.
        result = 31 * result + (organizationEncryptedItemPrivateKey?.contentHashCode() ?: 0)
        result = 31 * result + (organizationEncryptedSecretPrivateKey?.contentHashCode() ?: 0)
        result = 31 * result + (organizationItemSignature?.contentHashCode() ?: 0)
        result = 31 * result + (organizationKeyUuid?.hashCode() ?: 0)
        result = 31 * result + (organizationSecretSignature?.contentHashCode() ?: 0)
        result = 31 * result + (itemKey?.hashCode() ?: 0)
        result = 31 * result + (organizationKey?.hashCode() ?: 0)
        result = 31 * result + dekInfo.hashCode()
        return result
    }

    companion object {
        /**
         * Every call returns a new instance, but any two of them are equal under equals because
         * all their arrays are empty. identityKeyId is set to an empty string rather than left
         * null, and itemKey is an ItemKey built from blank values with a null last argument, while
         * organizationKey stays null.
         */
        fun emptyTreeItem() = Item(
            itemId = "",
            identityKeyId = "",
            value = ByteArray(0),
            valueVersion = "",
            encryptedValueKey = ByteArray(0),
            type = ItemType.ITEM,
            publicKey = ByteArray(0),
            editorSignature = ByteArray(0),
            valueSignature = ByteArray(0),
            version = "",
            secret = ByteArray(0),
            encryptedSecretKey = ByteArray(0),
            secretPublicKey = ByteArray(0),
            secretSignature = ByteArray(0),
            secretEditorSignature = ByteArray(0),
            valueSecretSignature = ByteArray(0),
            secretVersion = "",
            organizationEncryptedItemPrivateKey = null,
            organizationEncryptedSecretPrivateKey = null,
            organizationItemSignature = null,
            organizationKeyUuid = null,
            organizationSecretSignature = null,
            itemKey = ItemKey(
                "",
                ByteArray(0),
                ByteArray(0),
                ByteArray(0),
                "",
                "",
                ByteArray(0),
                ByteArray(0),
                ByteArray(0),
                ByteArray(0),
                null
            ),
            organizationKey = null,
            dekInfo = "",
        )
    }
}
