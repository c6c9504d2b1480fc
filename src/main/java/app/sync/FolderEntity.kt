/*
 * Holds one folder row as an immutable value with equality, hashing and text form over all four
 * fields. The parentId and rootId fields may be null.
 */
package app.sync

class FolderEntity(
    val id: String,
    val parentId: String?,
    val value_: String,
    val rootId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderEntity) return false
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (value_ != other.value_) return false
        if (rootId != other.rootId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null parentId or rootId contributes 0 to the hash. A string whose hashCode is 0
        // therefore hashes the same as null, although equals still tells the two apart.
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + value_.hashCode()
        result = 31 * result + (rootId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("FolderEntity(")
            append("id=$id, ")
            append("parentId=$parentId, ")
            append("value_=$value_, ")
            append("rootId=$rootId")
            append(")")
        }
    }
}
