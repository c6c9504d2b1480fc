/*
 * Holds the signed-in user's account record, with every field defaulted so an empty user can be
 * built (id and testGroup -1, empty strings and salt, no organization data). Business status is
 * read from organizationUser alone: any membership makes a business user, and only the OWNER role
 * makes an owner. Equality and hashing are written out by hand, field for field, so the class
 * keeps the contract a data class would otherwise generate.
 */
package com.quarolia.domain.model.user

data class CurrentUser(

    val cloudUri: String = "",
    val createdAt: String = "",
    val email: String = "",
    val id: Int = -1,
    val salt: ByteArray = byteArrayOf(),
    val updatedAt: String = "",
    val uuid: String = "",
    val verified: Boolean = false,
    val organizationInvites: List<OrganizationInvite> = emptyList(),
    val organizationUser: OrganizationUser? = null,
    val organizationKey: OrganizationKey? = null,
    val testGroup: Int = -1
) {

    /**
     * The smart cast on organizationUser works because it is a val of this class, so every owner
     * is also a business user.
     */
    val isBusinessOwner: Boolean
        get() = organizationUser != null && organizationUser.role == Role.OWNER

    val isBusinessUser: Boolean
        get() = organizationUser != null

    // Call form of isBusinessUser; both forms have callers.
    @JvmName("isBusinessUserCall")
    fun isBusinessUser(): Boolean = isBusinessUser

    // The salt is compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and every other type before the unchecked cast below.
        if (javaClass != other?.javaClass) return false

        other as CurrentUser

        if (cloudUri != other.cloudUri) return false
        if (createdAt != other.createdAt) return false
        if (email != other.email) return false
        if (id != other.id) return false
        if (!salt.contentEquals(other.salt)) return false
        if (updatedAt != other.updatedAt) return false
        if (uuid != other.uuid) return false
        if (verified != other.verified) return false
        if (organizationInvites != other.organizationInvites) return false
        if (organizationUser != other.organizationUser) return false
        if (organizationKey != other.organizationKey) return false
        return testGroup == other.testGroup
    }

    /**
     * Covers the same twelve fields as equals in the same order, with contentHashCode for the salt
     * so equal users hash alike; a null organization field adds 0.
     */
    override fun hashCode(): Int {
        var result = cloudUri.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + id
        result = 31 * result + salt.contentHashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + verified.hashCode()
        result = 31 * result + organizationInvites.hashCode()
        result = 31 * result + (organizationUser?.hashCode() ?: 0)
        result = 31 * result + (organizationKey?.hashCode() ?: 0)
        result = 31 * result + testGroup
        return result
    }
}
