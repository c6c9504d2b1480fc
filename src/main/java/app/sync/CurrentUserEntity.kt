/*
 * Holds one CurrentUserEntity row as an immutable value with field-by-field equality, hashing and
 * text form. The salt array is handled by content in hashCode and toString as well as in equals.
 * Because of this, two instances holding separate but identical salt arrays hash alike and print
 * alike. The nested Adapter carries the column adapters that convert the Int id and testGroup to
 * and from the Long values stored in the database.
 */
package app.sync

import app.cash.sqldelight.ColumnAdapter

class CurrentUserEntity(
    val id: Int,
    val createdAt: String,
    val cloudUri: String,
    val updatedAt: String,
    val email: String,
    val salt: ByteArray,
    val uuid: String,
    val verified: Boolean,
    val testGroup: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentUserEntity) return false
        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (cloudUri != other.cloudUri) return false
        if (updatedAt != other.updatedAt) return false
        if (email != other.email) return false
        // The salt array is compared by content, matching hashCode.
        if (!salt.contentEquals(other.salt)) return false
        if (uuid != other.uuid) return false
        if (verified != other.verified) return false
        if (testGroup != other.testGroup) return false
        return true
    }

    /**
     * Starts from id and folds in each later field with factor 31, in declaration order.
     * Reordering the lines changes every hash value but not equality.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + cloudUri.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + salt.contentHashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + verified.hashCode()
        result = 31 * result + testGroup
        return result
    }

    override fun toString(): String {
        return buildString {
            append("CurrentUserEntity(")
            append("id=$id, ")
            append("createdAt=$createdAt, ")
            append("cloudUri=$cloudUri, ")
            append("updatedAt=$updatedAt, ")
            append("email=$email, ")
            // contentToString prints the byte values rather than the array's identity.
            append("salt=${salt.contentToString()}, ")
            append("uuid=$uuid, ")
            append("verified=$verified, ")
            append("testGroup=$testGroup")
            append(")")
        }
    }

    /**
     * The binder, the row mapper and getCurrentUser reach this object through
     * CurrentUserQueries.currentUserEntityAdapter to encode and decode the two Int columns.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val testGroupAdapter: ColumnAdapter<Int, Long>
    )
}
