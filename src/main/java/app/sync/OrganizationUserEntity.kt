/*
 * Holds one OrganizationUserEntity row as an immutable value with field-by-field equality, hashing
 * and text form. Only lastActivityAt and statusChangedAt may be null. The nested Adapter carries
 * the three column adapters that convert the Int id, organizationId and userId to and from stored
 * Long values. The insert binder and the row mapper read these adapters through
 * OrganizationUserQueries.
 */
package app.sync

import app.cash.sqldelight.ColumnAdapter

class OrganizationUserEntity(
    val createdAt: String,
    val email: String,
    val id: Int,
    val lastActivityAt: String?,
    val organizationId: Int,
    val role: String,
    val status: String,
    val statusChangedAt: String?,
    val updatedAt: String,
    val userId: Int,
    val userUuid: String
) {
    /**
     * Compares every field in declaration order. All fields are strings or Ints, so plain !=
     * compares values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizationUserEntity) return false
        if (createdAt != other.createdAt) return false
        if (email != other.email) return false
        if (id != other.id) return false
        if (lastActivityAt != other.lastActivityAt) return false
        if (organizationId != other.organizationId) return false
        if (role != other.role) return false
        if (status != other.status) return false
        if (statusChangedAt != other.statusChangedAt) return false
        if (updatedAt != other.updatedAt) return false
        if (userId != other.userId) return false
        if (userUuid != other.userUuid) return false
        return true
    }

    /**
     * Starts from createdAt and folds in each later field with factor 31, in declaration order.
     * Int fields are added directly, and a null string adds 0.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + id
        result = 31 * result + (lastActivityAt?.hashCode() ?: 0)
        result = 31 * result + organizationId
        result = 31 * result + role.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusChangedAt?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + userId
        result = 31 * result + userUuid.hashCode()
        return result
    }

    /**
     * Prints every field, email included, in declaration order; a null prints as the text null.
     */
    override fun toString(): String {
        return buildString {
            append("OrganizationUserEntity(")
            append("createdAt=$createdAt, ")
            append("email=$email, ")
            append("id=$id, ")
            append("lastActivityAt=$lastActivityAt, ")
            append("organizationId=$organizationId, ")
            append("role=$role, ")
            append("status=$status, ")
            append("statusChangedAt=$statusChangedAt, ")
            append("updatedAt=$updatedAt, ")
            append("userId=$userId, ")
            append("userUuid=$userUuid")
            append(")")
        }
    }

    class Adapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val organizationIdAdapter: ColumnAdapter<Int, Long>,
        val userIdAdapter: ColumnAdapter<Int, Long>
    )
}
